/*
 * Presents six buttons, gives each the bundled Arabic bold font, and wires each to open a fixed
 * web address in whatever app the system picks for ACTION_VIEW. Every click first calls
 * checkOnlineState; only when it reports a network is the intent started, otherwise a short toast
 * is shown and the screen stays put. The six handlers differ only in button and address, so adding
 * a destination means copying one handler with a new id and address.
 */
package ir.altaza.co.book.ahkam;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

@SuppressWarnings("unused")
public class ActitvityEstefta extends ActivityEnhanced {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.estefta);

		// One Typeface is loaded from assets per onCreate and shared by all six buttons.
		Typeface typefac = Typeface.createFromAsset(G.context.getAssets(),
				"font/AdobeArabic-Bold.otf");

		// Each id must exist in the estefta layout, or findViewById returns null and the
		// setTypeface call below throws.
		Button btnkhame = (Button) findViewById(R.id.btnrahbari);
		Button btnmaka = (Button) findViewById(R.id.btnmakarem);
		Button btnsistani = (Button) findViewById(R.id.btnsistani);
		Button btnsafi = (Button) findViewById(R.id.btnsafi);
		Button btnkhora = (Button) findViewById(R.id.btnkhorasani);
		Button btnnori = (Button) findViewById(R.id.btnnori);
		btnkhame.setTypeface(typefac, Typeface.NORMAL);
		btnmaka.setTypeface(typefac, Typeface.NORMAL);
		btnsistani.setTypeface(typefac, Typeface.NORMAL);
		btnsafi.setTypeface(typefac, Typeface.NORMAL);
		btnkhora.setTypeface(typefac, Typeface.NORMAL);
		btnnori.setTypeface(typefac, Typeface.NORMAL);

		btnnori.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Connectivity is checked on every click rather than once at creation, so a
				// connection gained or lost while the screen is open is seen on the next tap.
				boolean isOnline = checkOnlineState();
				String url = "";
				if (isOnline) {
					url = "http://www.noorihamedani.com/en/faqs/send";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				} else {
					// The toast is built from G.context rather than this activity, and nothing
					// else happens, so the user can simply tap again after connecting.
					Toast.makeText(G.context,
							"لطفا ابتدا به اینترنت متصل بشید.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		btnkhame.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean isOnline = checkOnlineState();
				String url = "";
				if (isOnline) {
					url = "http://www.leader.ir/langs/fa/index.php?p=istifta";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				} else {
					Toast.makeText(G.context,
							"لطفا ابتدا به اینترنت متصل بشید.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		btnmaka.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean isOnline = checkOnlineState();
				String url = "";
				if (isOnline) {
					url = "http://makarem.ir/question/question.aspx";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				} else {
					Toast.makeText(G.context,
							"لطفا ابتدا به اینترنت متصل بشید.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		btnsistani.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean isOnline = checkOnlineState();
				String url = "";
				if (isOnline) {
					url = "http://www.sistani.org/persian/send-question/";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				} else {
					Toast.makeText(G.context,
							"لطفا ابتدا به اینترنت متصل بشید.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		btnsafi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean isOnline = checkOnlineState();
				String url = "";
				if (isOnline) {
					url = "http://safi.ir/questions";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				} else {
					Toast.makeText(G.context,
							"لطفا ابتدا به اینترنت متصل بشید.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		btnkhora.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				boolean isOnline = checkOnlineState();
				String url = "";
				if (isOnline) {
					url = "http://wahidkhorasani.com/";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				} else {
					Toast.makeText(G.context,
							"لطفا ابتدا به اینترنت متصل بشید.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * getActiveNetworkInfo returns null when no network is active, so that case and a disconnected
	 * network both give false, while a network that is still connecting already counts as online.
	 * Reading this state needs the ACCESS_NETWORK_STATE permission.
	 */
	public boolean checkOnlineState() {
		ConnectivityManager CManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo NInfo = CManager.getActiveNetworkInfo();
		if (NInfo != null && NInfo.isConnectedOrConnecting())
			return true;
		return false;
	}

}
