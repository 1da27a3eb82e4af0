package game.gzjp.packGodOfCookery;

 public final class BuildConfig {
	 public final static boolean DEBUG = true;
 }
