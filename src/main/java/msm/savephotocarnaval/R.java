package msm.savephotocarnaval;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int capture = 0x7f020000;
        public static final int fondo = 0x7f020001;
        public static final int fondobotonera = 0x7f020002;
        public static final int freeapp = 0x7f020003;
        public static final int ic_launcher = 0x7f020004;
        public static final int ico = 0x7f020005;
        public static final int marco = 0x7f020006;
        public static final int marcodel = 0x7f020007;
        public static final int marcodeldisabled = 0x7f020008;
        public static final int next = 0x7f020009;
        public static final int prv = 0x7f02000a;
        public static final int set = 0x7f02000b;
        public static final int start = 0x7f02000c;
        public static final int wallpaper1 = 0x7f02000d;
        public static final int wallpaper10 = 0x7f02000e;
        public static final int wallpaper11 = 0x7f02000f;
        public static final int wallpaper12 = 0x7f020010;
        public static final int wallpaper13 = 0x7f020011;
        public static final int wallpaper14 = 0x7f020012;
        public static final int wallpaper15 = 0x7f020013;
        public static final int wallpaper16 = 0x7f020014;
        public static final int wallpaper2 = 0x7f020015;
        public static final int wallpaper3 = 0x7f020016;
        public static final int wallpaper4 = 0x7f020017;
        public static final int wallpaper5 = 0x7f020018;
        public static final int wallpaper6 = 0x7f020019;
        public static final int wallpaper7 = 0x7f02001a;
        public static final int wallpaper8 = 0x7f02001b;
        public static final int wallpaper9 = 0x7f02001c;
    }

    public static final class id {
        public static final int Button01 = 0x7f070003;
        public static final int adView = 0x7f070008;
        public static final int botonera = 0x7f070001;
        public static final int btnElimina = 0x7f070005;
        public static final int button1 = 0x7f070004;
        public static final int fondo = 0x7f070000;
        public static final int fondo2 = 0x7f070007;
        public static final int imageButton1 = 0x7f070009;
        public static final int imageButton2 = 0x7f07000a;
        public static final int imageButtonnext = 0x7f070006;
        public static final int imageButtonprv = 0x7f070002;
    }

    public static final class layout {
        public static final int main = 0x7f030000;
        public static final int splitscreen = 0x7f030001;
    }

    public static final class string {
        public static final int app_name = 0x7f050001;
        public static final int hello = 0x7f050000;
    }
}
