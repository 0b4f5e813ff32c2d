package ir.altaza.co.book.ahkam;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
