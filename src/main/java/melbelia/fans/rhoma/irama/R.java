package melbelia.fans.rhoma.irama;

public final class R {
    private R() {}

    public static final class id {
        public static int acak = 2131230740;
        public static int action_search = 2131230795;
        public static int action_share = 2131230796;
        public static int appbar = 2131230812;
        public static int back = 2131230820;
        public static int backdrop = 2131230821;
        public static int btnclose = 2131230834;
        public static int btnopen = 2131230835;
        public static int bulanan = 2131230836;
        public static int cardViewLyric = 2131230843;
        public static int close = 2131230861;
        public static int collapsing = 2131230864;
        public static int ikonlist = 2131230968;
        public static int isirss = 2131230977;
        public static int isirssasli = 2131230978;
        public static int judulisi = 2131230981;
        public static int judulrss = 2131230982;
        public static int karaoke = 2131230985;
        public static int keluar = 2131230986;
        public static int layoutBanner = 2131230989;
        public static int layoutParent = 2131230990;
        public static int layoutlist = 2131230991;
        public static int liriktext = 2131230999;
        public static int listrecycler = 2131231002;
        public static int loading = 2131231003;
        public static int logo = 2131231004;
        public static int nested = 2131231076;
        public static int nyong = 2131231089;
        public static int panah = 2131231111;
        public static int playmode = 2131231123;
        public static int proses = 2131231131;
        public static int refresh = 2131231135;
        public static int relativ = 2131231136;
        public static int repeatall = 2131231137;
        public static int repeatone = 2131231138;
        public static int rootlayout = 2131231145;
        public static int rootttg = 2131231146;
        public static int roundedletter = 2131231148;
        public static int swiperefresh = 2131231214;
        public static int tglrss = 2131231245;
        public static int tigabln = 2131231246;
        public static int toolbar = 2131231252;
        public static int webisi = 2131231281;
        public static int youtube_player_view = 2131231292;

        private id() {}
    }

    public static final class color {
        public static int biru = 2131034145;
        public static int birugoogle = 2131034146;
        public static int birulaut = 2131034147;
        public static int colorAccent = 2131034167;
        public static int colorPrimary = 2131034168;
        public static int colorPrimaryDark = 2131034169;
        public static int darkbiru = 2131034181;
        public static int darkijo = 2131034182;
        public static int darkkuning = 2131034183;
        public static int darkmerah = 2131034184;
        public static int darkorange = 2131034185;
        public static int darkpink = 2131034186;
        public static int darkungu = 2131034187;
        public static int hijaugoogle = 2131034239;
        public static int ijo = 2131034240;
        public static int kuning = 2131034241;
        public static int kuninggoogle = 2131034242;
        public static int merah = 2131034842;
        public static int merahgoogle = 2131034843;
        public static int orange = 2131034902;
        public static int pink = 2131034903;
        public static int ungu = 2131034926;

        private color() {}
    }

    public static final class anim {
        public static int appear = 2130837516;

        private anim() {}
    }

    public static final class string {
        public static int about = 2131820571;
        public static int acak_semua_lagu = 2131820572;
        public static int adshasdisabled = 2131820573;
        public static int adshasdisabled1bln = 2131820574;
        public static int adshasdisabled3bln = 2131820575;
        public static int adview = 2131820576;
        public static int akhmad_melbelia = 2131820577;
        public static int app_name = 2131820579;
        public static int bagikan = 2131820581;
        public static int batal = 2131820582;
        public static int bottomadsdisabled = 2131820584;
        public static int bulanan = 2131820590;
        public static int cari = 2131820598;
        public static int cobalagi = 2131820603;
        public static int default_web_client_id = 2131820622;
        public static int dibuat_oleh = 2131820623;
        public static int exit = 2131820626;
        public static int firebase_database_url = 2131820630;
        public static int forsa = 2131820631;
        public static int gcm_defaultSenderId = 2131820632;
        public static int google_api_key = 2131820633;
        public static int google_app_id = 2131820634;
        public static int google_crash_reporting_api_key = 2131820635;
        public static int google_storage_bucket = 2131820636;
        public static int gratis = 2131820637;
        public static int hapusiklan = 2131820638;
        public static int hptaksupport = 2131820640;
        public static int idappadmob = 2131820642;
        public static int iklanmengganggu = 2131820643;
        public static int inginhapusiklan = 2131820644;
        public static int interstdisabled = 2131820645;
        public static int interstitial = 2131820646;
        public static int karaoke = 2131820648;
        public static int keluar = 2131820649;
        public static int ketikjudul = 2131820650;
        public static int klikdanbaca = 2131820651;
        public static int klikmenuhapusads = 2131820652;
        public static int marikaraoke = 2131820669;
        public static int nativeads = 2131820754;
        public static int persembahan = 2131820760;
        public static int project_id = 2131820761;
        public static int promosihapusads = 2131820762;
        public static int quicklyreadads = 2131820763;
        public static int rewarded = 2131820766;
        public static int tapforkaraoke = 2131820774;
        public static int thankyou = 2131820775;
        public static int tidak = 2131820776;
        public static int tiga_bulanan = 2131820777;
        public static int tigabln = 2131820778;
        public static int tonton = 2131820780;
        public static int topadsdisabled = 2131820781;
        public static int transaksibatal = 2131820782;
        public static int ulangi_lagu_ini = 2131820783;
        public static int ulangi_semua_lagu = 2131820784;
        public static int warning = 2131820785;
        public static int ya = 2131820786;

        private string() {}
    }

    public static final class drawable {
        public static int back = 2131165305;
        public static int buang = 2131165315;
        public static int close = 2131165316;
        public static int forward = 2131165342;
        public static int header = 2131165345;
        public static int ic_acak = 2131165346;
        public static int ic_equalizer = 2131165356;
        public static int ikon_notif = 2131165366;
        public static int ikon_notif_2 = 2131165367;
        public static int mic = 2131165390;
        public static int minimize = 2131165391;
        public static int panah = 2131165443;
        public static int repeat = 2131165444;
        public static int repeat_all = 2131165445;
        public static int repeat_on = 2131165446;
        public static int repeat_one = 2131165447;
        public static int rewind = 2131165448;
        public static int stop = 2131165449;

        private drawable() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int floating_lirik = 2131427378;
        public static int isi = 2131427381;
        public static int isi_new = 2131427382;
        public static int row_ad = 2131427449;
        public static int row_rss = 2131427450;
        public static int splash = 2131427454;
        public static int ttg = 2131427456;

        private layout() {}
    }

    public static final class menu {
        public static int activity_main = 2131558400;
        public static int hapusiklan = 2131558401;
        public static int modevideo = 2131558402;

        private menu() {}
    }

    public static final class raw {
        public static int _1001_macam = 2131755008;
        public static int _135_juta = 2131755009;
        public static int adu_domba = 2131755010;
        public static int aduhai = 2131755011;
        public static int aku_sayang_padamu = 2131755012;
        public static int ani = 2131755013;
        public static int anjing_dan_sampah = 2131755014;
        public static int antara_teman_dan_kasih = 2131755015;
        public static int awet_muda = 2131755016;
        public static int baca = 2131755018;
        public static int badai_fitnah = 2131755019;
        public static int bahtera_cinta = 2131755020;
        public static int banyak_jalan_menuju_roma = 2131755021;
        public static int begadang_1 = 2131755022;
        public static int begadang_2 = 2131755023;
        public static int beku = 2131755024;
        public static int bencana = 2131755025;
        public static int berdendang = 2131755026;
        public static int bersatulah = 2131755027;
        public static int bimbang = 2131755028;
        public static int boleh_saja = 2131755029;
        public static int bujangan = 2131755030;
        public static int bulan_bintang = 2131755031;
        public static int bunga_surga = 2131755032;
        public static int buta = 2131755033;
        public static int buta_tuli = 2131755034;
        public static int cincin_kawin = 2131755035;
        public static int cinta_abadi = 2131755036;
        public static int cinta_segitiga = 2131755037;
        public static int citra_cinta = 2131755038;
        public static int cuma_kamu = 2131755039;
        public static int darah_muda = 2131755040;
        public static int dasi_dan_gincu = 2131755041;
        public static int datang_untuk_pergi = 2131755042;
        public static int dawai_asmara = 2131755043;
        public static int derita = 2131755044;
        public static int emansipasi_wanita = 2131755045;
        public static int gelandangan = 2131755047;
        public static int ghibah = 2131755048;
        public static int gitar_tua = 2131755049;
        public static int habis_gelap_terbitlah_terang = 2131755050;
        public static int haram = 2131755051;
        public static int harga_diri = 2131755052;
        public static int ibu_kota = 2131755053;
        public static int janji = 2131755054;
        public static int joged = 2131755055;
        public static int judi = 2131755056;
        public static int kandungan = 2131755057;
        public static int kata_pujangga = 2131755058;
        public static int kawula_muda = 2131755059;
        public static int ke_monas = 2131755060;
        public static int kegagalan_cinta = 2131755061;
        public static int kehilangan = 2131755062;
        public static int kehilangan_tongkat = 2131755063;
        public static int kekasih = 2131755064;
        public static int kelana_1 = 2131755065;
        public static int kelana_2 = 2131755066;
        public static int kematian = 2131755067;
        public static int keramat = 2131755068;
        public static int kerinduan = 2131755069;
        public static int kerudung_putih = 2131755070;
        public static int kiamat = 2131755071;
        public static int kucinta_seni = 2131755072;
        public static int kutunggu = 2131755073;
        public static int lailahailallah = 2131755074;
        public static int lapar = 2131755075;
        public static int lari_pagi = 2131755076;
        public static int lidah = 2131755077;
        public static int lima = 2131755078;
        public static int malam_terakhir = 2131755079;
        public static int malang = 2131755080;
        public static int mandul = 2131755081;
        public static int matahariku = 2131755082;
        public static int melodi_cinta = 2131755083;
        public static int mengapa = 2131755084;
        public static int menunggu = 2131755085;
        public static int mirasantika = 2131755086;
        public static int misteri_cinta = 2131755087;
        public static int musibah = 2131755088;
        public static int musik = 2131755089;
        public static int mutiara_hidupku = 2131755090;
        public static int nafsu_serakah = 2131755091;
        public static int nasib_bunga = 2131755092;
        public static int nilai_sehat = 2131755093;
        public static int nostalgia = 2131755094;
        public static int nyanyian_setan = 2131755095;
        public static int orang_asing = 2131755096;
        public static int pantun_cinta = 2131755097;
        public static int patah_hati = 2131755098;
        public static int pembaharuan = 2131755099;
        public static int pengorbanan = 2131755100;
        public static int perbedaan = 2131755101;
        public static int perjuangan_dan_doa = 2131755102;
        public static int pertemuan = 2131755103;
        public static int pesona = 2131755104;
        public static int pesta_pasti_berakhir = 2131755105;
        public static int piano = 2131755106;
        public static int puing_puing = 2131755107;
        public static int quran_dan_koran = 2131755108;
        public static int raib = 2131755109;
        public static int rambate_rata_hayo = 2131755110;
        public static int rana_duka = 2131755111;
        public static int roda_kehidupan = 2131755112;
        public static int romantika = 2131755113;
        public static int rujuk = 2131755114;
        public static int rupiah = 2131755115;
        public static int sahabat = 2131755116;
        public static int salehah = 2131755117;
        public static int santai = 2131755118;
        public static int sebujur_bangkai = 2131755119;
        public static int seni = 2131755120;
        public static int setan_pasti_kalah = 2131755121;
        public static int setetes_air_hina = 2131755122;
        public static int sifana = 2131755123;
        public static int stop = 2131755124;
        public static int stres = 2131755125;
        public static int suara_gendang = 2131755126;
        public static int syahdu = 2131755127;
        public static int tabir_kepalsuan = 2131755128;
        public static int tak_dapat_tidur = 2131755129;
        public static int tak_tega = 2131755130;
        public static int takkan_lagi = 2131755131;
        public static int taqwa = 2131755132;
        public static int terajana = 2131755133;
        public static int terkesima = 2131755134;
        public static int terpaksa = 2131755135;
        public static int terserah_kita = 2131755136;
        public static int tersesat = 2131755137;
        public static int tung_keripit = 2131755138;
        public static int wahai_pesona = 2131755139;
        public static int yatim_piatu = 2131755140;

        private raw() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;

        private mipmap() {}
    }

    public static final class style {
        public static int StyledIndicators = 2131886506;

        private style() {}
    }

    public static final class xml {
        public static int shortcuts = 2132017152;

        private xml() {}
    }
}
