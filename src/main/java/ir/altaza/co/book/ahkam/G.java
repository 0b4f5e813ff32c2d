/*
 * Application subclass whose onCreate fills static fields that activities and views read: the
 * application context used for loading font assets, a private SharedPreferences named after the
 * package, and a layout inflater.
 */
package ir.altaza.co.book.ahkam;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

public class G extends Application {
	public static SharedPreferences preference;
	public static LayoutInflater inflater;
	public static Context context;
	public static Activity CurrentActivity;

	public void onCreate() {
		super.onCreate();
		preference = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		context = getApplicationContext();
	}
}
