/*
 * Stores feed entries in one SQLite table keyed by title, which is created the first time the
 * version-1 database file is opened. Callers read through raw query text and write through helpers
 * that bind a string array to a fixed statement. Each write helper opens a writable handle, runs
 * one statement and returns true, or false on any exception, so callers never see the error
 * itself.
 */
package melbelia.fans.rhoma.irama;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class database extends SQLiteOpenHelper {
	/**
	 * Title is the primary key, so inserting a title that already exists throws inside insert and
	 * comes back as false; every update helper finds its row by this title.
	 */
	String rss = "create table rss(" +
			"judul varchar(200) primary key, " +
			"isi text," +
			"ringkas text," +
			"ikon text," +
			"link text," +
			"videoId varchar(200)," +
			"ikonVideo text," +
			"width integer,"+
			"height integer,"+
			"waktu long )";

	public database (Context context){
		super(context,"forsa5.db",null,1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(rss);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	/**
	 * The query text runs as given with no bound arguments; the caller owns the returned cursor
	 * and must close it.
	 */
	public Cursor Selek(String kueri) {
	    SQLiteDatabase db = getReadableDatabase();
	    return db.rawQuery(kueri, null);
	}
	public boolean Kueri(String kueri) {
		try{ SQLiteDatabase db = getWritableDatabase();
	    	db.execSQL(kueri);
	    	return true;
		}catch(Exception e){
			return false;
		}
	}
	public boolean insert(String[] h) {
		try{ SQLiteDatabase db = getWritableDatabase();
	    	// The array needs exactly five values in placeholder order: title, summary, icon,
	    	// link, time.
	    	db.execSQL("insert into rss(judul, ringkas, ikon, link, waktu) values(?, ?, ?, ?, ? )",h);
	    	return true;
		}catch(Exception e){
			return false;
		}
	}
	public boolean update(String[] h) {
		try{ SQLiteDatabase db = getWritableDatabase();
	    	// Values go link, summary, icon, then the title last as the match key.
	    	db.execSQL("update rss set link=?, ringkas=?, ikon=? where judul=? " ,h);
	    	return true;
		}catch(Exception e){
			return false;
		}
	}
	public boolean updateIsi(String[] h) {
		try{ SQLiteDatabase db = getWritableDatabase();
	    	db.execSQL("update rss set isi=? where judul=? " ,h);
	    	return true;
		}catch(Exception e){
			return false;
		}
	}
	public boolean updateVideo(String[] h) {
		try{ SQLiteDatabase db = getWritableDatabase();
			// Five values: video id, video icon, width, height, then the title used to match the
			// row.
			db.execSQL("update rss set videoId=?,  ikonVideo=?, width=?, height=? where judul=? " ,h);
			return true;
		}catch(Exception e){
			return false;
		}
	}

}
