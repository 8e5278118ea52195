package msm.savephotocarnaval;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
