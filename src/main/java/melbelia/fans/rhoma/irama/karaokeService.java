/*
 * Plays a MIDI resource for karaoke while showing its lyric events in a draggable floating
 * overlay, and runs as a foreground service with an ongoing notification. A PLAY intent carrying
 * idRaw and judul first tries the SoundFont path: initializeSoundFont builds the synthesizer and
 * receiver, then playMidiWithSoundFont starts a MidiProcessor whose events reach
 * midiEventListener. The listener forwards note and pitch events to the receiver, remaps program
 * changes, and formats lyric text for showLyrics. If the SoundFont cannot be set up or the file
 * fails to load, playback falls back to MediaPlayer. A STOP intent, the end of either player, or
 * the notification action calls stopSelf, and onDestroy releases everything.
 */
package melbelia.fans.rhoma.irama;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;

import cn.zenvono.com.sun.media.sound.SF2Soundbank;
import cn.zenvono.com.sun.media.sound.SoftSynthesizer;

import melbelia.fans.rhoma.irama.MidiLibrary.MidiFile;
import melbelia.fans.rhoma.irama.MidiLibrary.event.MidiEvent;
import melbelia.fans.rhoma.irama.MidiLibrary.event.NoteOff;
import melbelia.fans.rhoma.irama.MidiLibrary.event.NoteOn;
import melbelia.fans.rhoma.irama.MidiLibrary.event.PitchBend;
import melbelia.fans.rhoma.irama.MidiLibrary.event.ProgramChange;
import melbelia.fans.rhoma.irama.MidiLibrary.event.meta.Lyrics;
import melbelia.fans.rhoma.irama.MidiLibrary.util.MidiEventListener;
import melbelia.fans.rhoma.irama.MidiLibrary.util.MidiProcessor;

import java.io.IOException;
import java.io.InputStream;

import jp.kshoji.javax.sound.midi.InvalidMidiDataException;
import jp.kshoji.javax.sound.midi.Receiver;
import jp.kshoji.javax.sound.midi.ShortMessage;

public class karaokeService extends Service {
    /**
     * Returns null, so the service cannot be bound and is driven only through onStartCommand
     * intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * One listener instance is reused for every song the processor plays, so its fields keep their
     * values from one song to the next.
     */
    private MidiEventListener midiEventListener = new MidiEventListener() {
        // Event time in ms of the last lyric event; the line-break and auto-hide rules measure
        // gaps from it, and 0 means no lyric has been stamped yet.
        private long msLirikSebelumnya = 0;
        // True until the first lyric event after onStart, so only that lyric gets the first-letter
        // capitalisation.
        boolean pertama;
        // Marks the lyrics as opened, resets the first-lyric flag and raises the foreground
        // notification each time the processor starts.
        @Override
        public void onStart(boolean fromBeginning) {
            lirikDibuka = true;
            pertama = true;
            buatnotif(judul);
        }
        @Override
        public void onEvent(MidiEvent event, long ms) {
            if (event instanceof Lyrics) {
                // Non-ASCII characters and embedded newlines are stripped, so every line break
                // that reaches the overlay comes from the rules below.
                String lirik = ((Lyrics) event).getLyric()
                        .replaceAll("[^\\x00-\\x7F]", "") // buang karakter non-ASCII
                        .replaceAll("\n","");
                if (pertama){// misal lirik pertama: "mesin me"
                    if (lirik.length() > 0) {
                        lirik = lirik.substring(0, 1).toUpperCase() + lirik.substring(1);
                    }
                } else {
//                    misal lirik terbarunya : "diPencegahan"
                    lirik = lirik.replaceAll("([A-Z])","\n$1");
//                    misal lirik terbarunya menjadi : "di\nPencegahan" karena adanya $1
                }
                // Cleared after any lyric event, even an empty one, so later lyrics go through the
                // capital-letter splitting instead.
                pertama = false;
                if (lirik.equals(lirik.toLowerCase())){ // lirik tanpa huruf kapital: baris baru ditentukan dari jeda waktu
                    lirik = lirik.replaceAll("\n","");
                    // All-lowercase syllables start a new capitalised line only after a pause:
                    // "lagi" arriving 2000 ms after the previous lyric becomes "\nLagi", while the
                    // same text after 1500 ms is appended unchanged.
                    if (msLirikSebelumnya != 0 && (ms - msLirikSebelumnya) > 1700) {
                        if (lirik.length() > 0) {
                            lirik = lirik.substring(0, 1).toUpperCase() + lirik.substring(1);
                        }
                        lirik = "\n"+lirik;
                    }
                }
                // Stamped for every lyric event, including empty strings, which also delays the
                // auto-hide below.
                msLirikSebelumnya = ms;
                showLyrics(lirik);
            }
            // Checked on every event, not only lyrics: once more than 4500 ms pass after the last
            // lyric while the card is open, the overlay collapses to the button and the text is
            // cleared.
            if (cardViewLyric != null && btnOpen != null
                    && ms - msLirikSebelumnya > 4500
                    && cardViewLyric.getVisibility() == View.VISIBLE
                    && btnOpen.getVisibility() == View.GONE
            ){
                // View changes are posted to the main looper so the views are touched on the UI
                // thread, whatever thread delivers the events.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (btnOpen != null){btnOpen.setVisibility(View.VISIBLE);}
                        if (cardViewLyric != null){cardViewLyric.setVisibility(View.GONE);}
                        if (textLyrics != null){textLyrics.setText("");}
                    }
                });

            }
            if (event instanceof ProgramChange) {
                ProgramChange programChange = (ProgramChange) event;
                int instrumen = programChange.getProgramNumber();
                // Program numbers 53 to 55 and 69 are replaced by program 50 before they reach the
                // synthesizer channel.
                if (programChange.getProgramNumber() >= 53 && programChange.getProgramNumber() <= 55 || programChange.getProgramNumber() == 69) instrumen = 50;

                synth.getChannels()[programChange.getChannel()].programChange(instrumen);
                // The channel's current controller 7 value is written back unchanged, except for
                // original program numbers 33 to 40, which get the fixed value 635.
                int defaultVolume = synth.getChannels()[programChange.getChannel()].getController(7);
                if (programChange.getProgramNumber() >= 33 && programChange.getProgramNumber() <= 40) defaultVolume = 635;
                synth.getChannels()[programChange.getChannel()].controlChange(7, defaultVolume);
            }
            // Note on and note off are rebuilt as ShortMessages and sent to the synthesizer
            // receiver with the event time as timestamp; invalid data is reported as a toast.
            if (event instanceof NoteOn) {
                NoteOn noteOn = (NoteOn) event;
                try {
                    ShortMessage msg = new ShortMessage();
                    msg.setMessage(ShortMessage.NOTE_ON, noteOn.getChannel(), noteOn.getNoteValue(), noteOn.getVelocity());
                    recv.send(msg, ms);
                } catch (InvalidMidiDataException e) {
                    showToast(e.toString());
                }
            }
            if (event instanceof NoteOff) {
                NoteOff noteOff = (NoteOff) event;
                try {
                    ShortMessage msg = new ShortMessage();
                    msg.setMessage(ShortMessage.NOTE_OFF, noteOff.getChannel(), noteOff.getNoteValue(), noteOff.getVelocity());
                    recv.send(msg, ms);
                } catch (InvalidMidiDataException e) {
                    showToast(e.toString());
                }
            }
            if (event instanceof PitchBend) {
                PitchBend pitchBend = (PitchBend) event;
                try {
                    ShortMessage msg = new ShortMessage();
                    // Pitch bend data bytes are passed least significant first, then most
                    // significant.
                    msg.setMessage(ShortMessage.PITCH_BEND, pitchBend.getChannel(), pitchBend.getLeastSignificantBits(), pitchBend.getMostSignificantBits());
                    recv.send(msg, ms);
                } catch (InvalidMidiDataException e) {
                    showToast(e.toString());
                }
            }
        }
        // Stopping the processor, whether at the end or not, stops the whole service, which
        // triggers onDestroy cleanup.
        @Override
        public void onStop(boolean finished) {
            stopSelf();
        }
    };
    /**
     * Receiver and synthesizer are created together by initializeSoundFont and are either both
     * null or both set.
     */
    private Receiver recv;
    private SoftSynthesizer synth;
    private CardView cardViewLyric;
    private ImageView btnOpen;
    private View mFloatingView;
    private WindowManager mWindowManager;
    /**
     * Shared by the overlay's WindowManager calls and the drag handler, which writes x and y into
     * it.
     */
    private WindowManager.LayoutParams params;
    /**
     * Replaced on each SoundFont playback; initializeSoundFont and onDestroy stop it and
     * unregister its listeners.
     */
    private MidiProcessor processor;
    private TextView textLyrics;
    private String judul;
    MediaPlayer mp;
    /**
     * Raw resource id from the PLAY intent; 0 means the extra was missing and nothing is played.
     */
    int idRaw;
    private NotificationManager nm;
    private NotificationCompat.Builder nc;
    /**
     * Whether the lyric card should be shown: set by onStart and by taps that open the card,
     * cleared by a tap that collapses it, and read by showLyrics to decide whether to reopen the
     * card.
     */
    private boolean lirikDibuka;


    /**
     * Intent actions understood by onStartCommand; STOP also serves as the label of the
     * notification's stop action.
     */
    public static String PLAY = "PLAY";
    public static String STOP = "STOP";
    /**
     * A null intent is ignored; STOP ends the service, and PLAY reads the resource id and judul
     * before choosing a player.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getAction().equals(STOP)) {
                stopSelf();

            } else if (intent.getAction().equals(PLAY)) {
                idRaw = intent.getIntExtra("idRaw", 0);
                judul = intent.getStringExtra("judul");
                // Try the SoundFont synthesizer first; if it cannot be built or the MIDI file
                // throws IOException, play the same resource through MediaPlayer instead.
                if (idRaw != 0) {
                    if (initializeSoundFont()) {
                        try {
                            playMidiWithSoundFont(idRaw);
                            Toast.makeText(getApplicationContext(), "playMidiWithSoundFont", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            playMidiWithMediaPlayer(idRaw);
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                        }
                    } else {

                        playMidiWithMediaPlayer(idRaw);
                        Toast.makeText(getApplicationContext(), "SoundFont Gagal", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // The result comes from the base Service implementation.
        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * Stops and releases any earlier MediaPlayer before creating a new one, so only one player is
     * alive at a time; any failure, including a null player from create, is caught and shown as a
     * toast.
     */
    private void playMidiWithMediaPlayer(int midiIdRaw) {
        if (mp != null && mp.isPlaying()){
            mp.stop();
        }
        if (mp != null){
            mp.release();
        }
        try {
            mp = MediaPlayer.create(getApplicationContext(), midiIdRaw);
            mp.getAudioSessionId();
            // Ending the song stops the service, as the MIDI processor's onStop does on the other
            // path.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopSelf();
                }
            });
            mp.start();
            buatnotif(judul);
        }catch (Exception e){
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Without overlay permission on API 23+, the floating view and its child views stay null, and
     * showLyrics and the other UI code skip them through their null checks.
     */
    public void onCreate() {
        //Memeriksa kondisi jika SDK Versi di bawah 23 / jika diberi izin untuk menampilkan layer di atas aplikasi lain
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {

            //Inflate the floating view layout we created
            mFloatingView = LayoutInflater.from(this).inflate(R.layout.floating_lirik, null);

            //Menentukan jenis jendela overlay sesuai versi SDK
            int LAYOUT_FLAG;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // Wrap-content overlay that never takes focus, so input goes to the app behind it, and
            // keeps the screen on while shown.
            params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,

                PixelFormat.TRANSPARENT);

            //Tampilan awalnya diletakkan di bagian atas layar
            params.gravity = Gravity.TOP;

            //Menginisialisasi Windows Manager
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

            //Mengambil view dari layout lirik
            cardViewLyric = mFloatingView.findViewById(R.id.cardViewLyric);
            textLyrics = mFloatingView.findViewById(R.id.liriktext);
            btnOpen = mFloatingView.findViewById(R.id.btnopen);

            //Drag and move floating view using user's touch action.
            mFloatingView.findViewById(R.id.layoutParent).setOnTouchListener(new View.OnTouchListener() {
                // Window position and raw touch point captured on ACTION_DOWN; moves are applied
                // as offsets from these.
                private int initialX;
                private int initialY;
                private float initialTouchX;
                private float initialTouchY;
                long actionDownTime;
                long actionUpTime;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            //remember the initial position.
                            initialX = params.x;
                            initialY = params.y;

                            //get the touch location
                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();

                            //Setting Time
                            actionDownTime = System.currentTimeMillis();
                            return true;
                        case MotionEvent.ACTION_UP:
                            //Setting Time
                            actionUpTime = System.currentTimeMillis();

                            // A press shorter than 100 ms counts as a tap, even if the finger
                            // moved, and toggles between the lyric card and the open button.
                            if ((actionUpTime - actionDownTime) < 100) { // a click is registered
                                // The shown view slides in from 100 px below to its place over 700
                                // ms with a bounce.
                                TranslateAnimation turun = new TranslateAnimation(0, 0, 100, 0);
                                turun.setInterpolator(new BounceInterpolator());
                                turun.setDuration(700);
                                if (btnOpen.getVisibility() == View.GONE && cardViewLyric.getVisibility() == View.VISIBLE) {
                                    btnOpen.setVisibility(View.VISIBLE);
                                    cardViewLyric.setVisibility(View.GONE);

                                    btnOpen.startAnimation(turun);
                                    // Recorded so showLyrics does not reopen a card the user chose
                                    // to close.
                                    lirikDibuka = false;

                                } else {
                                    cardViewLyric.setVisibility(View.VISIBLE);
                                    btnOpen.setVisibility(View.GONE);

                                    cardViewLyric.startAnimation(turun);
                                    lirikDibuka = true;

                                }
                            }

                            return true;
                        case MotionEvent.ACTION_MOVE:
                            //Calculate the X and Y coordinates of the view.
                            params.x = initialX + (int) (event.getRawX() - initialTouchX);
                            params.y = initialY + (int) (event.getRawY() - initialTouchY);

                            //Update the layout with new X & Y coordinates
                            mWindowManager.updateViewLayout(mFloatingView, params);
                            return true;
                    }
                    return false;
                }
            });
        }
        super.onCreate();
    }



    /**
     * Returns true once a synthesizer and receiver are ready from the asset soundfont; any
     * exception while loading or opening returns false and the caller falls back to MediaPlayer.
     */
    private boolean initializeSoundFont() {
        if (synth == null && recv == null) { // Jika Synthesizer dan Receiver belum dibuat

                // **BAGIAN 1 **
                // SELECT A VALID SOUNDFONT FILE AND PLACE IN ASSETS FOLDER
                SF2Soundbank sf;
            try {
                String namaFileSoundFont = "dangdut.sf2";
                try (InputStream soundFont = getAssets().open(namaFileSoundFont)) {
                    sf = new SF2Soundbank(soundFont);
                }

                // **BAGIAN 2 **
                // INITIALIZE SYNTHESIZER AND RECEIVER
                synth = new SoftSynthesizer();
                synth.open();
                synth.loadAllInstruments(sf);
                // Channel index 10 is set to mono and its controller 7 to 500 before the receiver
                // is taken.
                synth.getChannels()[10].setMono(true);
                synth.getChannels()[10].controlChange(7, 500);
                recv = synth.getReceiver();
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            // When a synthesizer already exists, the previous song is torn down first: the overlay
            // is detached and reset, the processor stopped, and the synth and receiver closed.
            if (mWindowManager != null){
                if (mFloatingView != null && mFloatingView.getParent() != null){
                    mWindowManager.removeView(mFloatingView);
                }
            }
            if (textLyrics != null){textLyrics.setText("");}
            if (cardViewLyric != null){cardViewLyric.setVisibility(View.VISIBLE);}
            if (btnOpen != null){btnOpen.setVisibility(View.GONE);}
            if (processor != null && (processor.isRunning() || processor.isStarted())) {
                processor.stop();
                processor.unregisterAllEventListeners();
                processor.reset();
            }
            synth.close();
            recv.close();
            synth = null;
            recv = null;
            // Both fields are null at this point, so the recursive call takes the first branch and
            // recurses only once.
            return initializeSoundFont();
        }
    }
    /**
     * Parses the raw resource into a MidiFile and starts a new processor that delivers every event
     * type to the shared listener; IOException propagates so onStartCommand can fall back.
     */
    private void playMidiWithSoundFont(int midiIdRaw) throws IOException {
        MidiFile file = new MidiFile(getResources().openRawResource(midiIdRaw));
        processor = new MidiProcessor(file);
        processor.registerEventListener(midiEventListener, MidiEvent.class);
        processor.start();
    }
    private void showToast(final String pesan) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), pesan, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Attaches the overlay on the first lyric if it is not already in the window, then appends the
     * text on the main thread.
     */
    private void showLyrics(final String lirikBaru){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (mWindowManager != null && mFloatingView != null && params != null && mFloatingView.getParent() == null) {
                    mWindowManager.addView(mFloatingView, params);
                }
                if (textLyrics != null){
                    // If the card was auto-hidden but the user still wants lyrics, the card is
                    // reopened and the text appended without its leading line break, so the fresh
                    // card does not start with an empty line.
                    if (btnOpen.getVisibility() == View.VISIBLE && cardViewLyric.getVisibility() == View.GONE && lirikDibuka) {
                        btnOpen.setVisibility(View.GONE);
                        cardViewLyric.setVisibility(View.VISIBLE);
                        textLyrics.append(lirikBaru.replaceAll("\n",""));
                    } else {
                        textLyrics.append(lirikBaru);
                    }
                }
            }
        });
    }

    /**
     * Detaches the overlay, stops the processor, closes synth and receiver, releases the
     * MediaPlayer and cancels notification 1, each only if it exists.
     */
    @Override
    public void onDestroy() {
        if (mWindowManager != null){
            if (mFloatingView != null && mFloatingView.getParent() != null){
                mWindowManager.removeView(mFloatingView);
            }
        }
        if (processor != null && (processor.isRunning() || processor.isStarted())) {
            processor.stop();
            processor.unregisterAllEventListeners();
            processor.reset();
        }
        if (synth != null){
            synth.close();
        }
        if (recv != null){
            recv.close();
        }
        if (mp != null && mp.isPlaying()){
            mp.stop();
        }
        if (mp != null){
            mp.release();
        }
        if (nm != null){
            nm.cancel(1);
        }
        super.onDestroy();
    }

    /**
     * Builds an ongoing notification showing judul, which opens the karaoke activity on tap and
     * carries a STOP action back to this service, then promotes the service to foreground with id
     * 1, the id onDestroy cancels.
     */
    public void buatnotif(String judul){
        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nc = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.app_name))
                .setSmallIcon(R.drawable.ikon_notif_2)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getResources().getText(R.string.app_name))
                .setContentText(judul)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_STATUS)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true);
        // Clear-top and single-top flags bring back an existing karaoke activity instead of
        // stacking a new one.
        Intent intent = new Intent(getApplicationContext(), karaoke.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, intent, 0);

        Intent stopIntent = new Intent(this, karaokeService.class);
        stopIntent.setAction(STOP);
        PendingIntent stopPendingIntent = PendingIntent.getService(this,
            0, stopIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        nc.setContentIntent(pendingIntent);
        nc.addAction(android.R.drawable.ic_menu_close_clear_cancel, STOP, stopPendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ the channel whose id is the app_name string, the same id passed to the
            // builder, must exist before the notification is posted.
            NotificationChannel mChannel = new NotificationChannel(getString(R.string.app_name), getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(getString(R.string.app_name));
            nm.createNotificationChannel(mChannel);
        }
        startForeground(1, nc.build());
    }

}
