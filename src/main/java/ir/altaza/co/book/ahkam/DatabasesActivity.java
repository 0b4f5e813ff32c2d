/*
 * Main screen: it copies the bundled database asset into the app's databases folder, opens a
 * DBAdapter, and wires header icons, two book buttons and a sliding side menu to other activities
 * with a fade transition. The two book entries look up a book id with db.fetchg_id by title and
 * pass it to Fasl as the "book_id" extra. The feedback entries open a store app's details page,
 * but only when a network is up and that store app is installed. The db field is opened and closed
 * inside onCreate, then reopened in onResume and closed in onPause, so the click handlers query it
 * while the screen is in the foreground. A back press within 3.5 seconds of a previous one exits;
 * otherwise it shows a custom toast.
 */
package ir.altaza.co.book.ahkam;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabasesActivity extends ActivityEnhanced{
	/**
	 * Custom-layout toast built once in onCreate and shown again on each back press that does not
	 * exit.
	 */
	Toast exitToast;
	/**
	 * Time in milliseconds of the last back press that showed exitToast; it starts at 0, so the
	 * first press always shows the toast.
	 */
	long exitToastShown;
	/**
	 * Shared by every click handler that looks up a book id; it is usable between onResume and
	 * onPause, because onCreate closes it before returning.
	 */
	DBAdapter db;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate( savedInstanceState);
		setContentView(R.layout.firstmain);
		
		//typeface
		Typeface type = Typeface.createFromAsset(G.context.getAssets(),"font/AdobeArabic-Bold.otf");  

		//headers
				View myLayout= findViewById(R.id.header_main);  
				ImageView img_slidemenu=(ImageView)myLayout.findViewById(R.id.img_slidemenumain);
				final ImageView img_serachmain=(ImageView)myLayout.findViewById(R.id.img_serachmain);
				// Called with the same font asset path that the typeface above uses.
				TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "font/AdobeArabic-Bold.otf");

	
		//end headers	
		final TextView txtnaza=(TextView)findViewById(R.id.txtnazaratmain);
		final TextView txtestefta=(TextView)findViewById(R.id.txtesteftamain);
		txtestefta.setTypeface(type, Typeface.NORMAL);
		txtnaza.setTypeface(type, Typeface.NORMAL);
		final ImageView imgestefta=(ImageView)findViewById(R.id.imgestefta);
		final ImageView imgnazarat=(ImageView)findViewById(R.id.img_nazarat);
		/////////
		img_serachmain.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DatabasesActivity.this,Search.class);			
	       	    startActivity(intent);
	        	DatabasesActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				
			}
			
		});
		imgestefta.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DatabasesActivity.this,ActitvityEstefta.class);			
	        	startActivity(intent);
	        	DatabasesActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
			
		});
		imgnazarat.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Two conditions must both hold before a store intent is sent: a network must be
				// active or connecting, and the store package must be present. Each failure shows
				// its own long toast instead.
				if(checkOnlineState()==true)
				{
						Intent next = new Intent(Intent.ACTION_EDIT);
					    String my_app_uri = "bazaar://details?id=ir.altaza.co.book.ahkam";
					    if (isPackageInstalled()) {
					        // If no activity accepts the store URI, startActivity throws, and the
					        // same intent is sent again with a web address in its place.
					        try {
					            next.setData(Uri.parse(my_app_uri));
					            startActivity(next);
					        } catch (Exception e) {
					            next.setData(Uri.parse("http://cafebazaar.com/"));
					            startActivity(next);
					        }
					    }else {
					        Toast.makeText(G.context,"لطفا ابتدا بازار را نصب کنید", Toast.LENGTH_LONG).show();
					    }

						
				}
				else
				{
					Toast.makeText(G.context,"لطفا ابتدا به اینترنت متصل شوید", Toast.LENGTH_LONG).show();
				}
			}
			
		});

		//slidemnu
		LayoutInflater inflater = getLayoutInflater();
		// Built before its content exists; the inflated menu view is attached further down by
		// setMenu, and the header icon only shows it.
		final CustomizedSlidingMenu slidingMenu = new CustomizedSlidingMenu(this);
		
		img_slidemenu.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				slidingMenu.showMenu();
	
			}
			
		});

				  // Inflated with no parent and used as the sliding menu's content; each row below
				  // gets its own click handler.
				  View view = inflater.inflate(R.layout.menu, null);
				  view.findViewById(R.id.layout_ahkam).setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent GoToFasl=new Intent(DatabasesActivity.this,Fasl.class);			
				        	// The title is passed as written, trailing space included, and the
				        	// returned id reaches Fasl under the key book_id, just as the shimi
				        	// button does it.
				        	String g_id= db.fetchg_id("احکام پزشکان ");
				        	GoToFasl.putExtra("book_id",g_id);
							startActivity(GoToFasl); 
				        	DatabasesActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						}
					});
					  view.findViewById(R.id.layout_pezeshkan).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent GoToFasl=new Intent(DatabasesActivity.this,Fasl.class);			
					        	// Same title lookup as the dini button, so both entries open Fasl
					        	// on the same book.
					        	String g_id= db.fetchg_id("احکام بیماران ");
					        	GoToFasl.putExtra("book_id",g_id);
								startActivity(GoToFasl); 
					        	DatabasesActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
							}
						});
					  view.findViewById(R.id.layout_stefta).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent GoToEstefta = new Intent(DatabasesActivity.this,ActitvityEstefta.class);			
				 	        	startActivity(GoToEstefta);
					        	DatabasesActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
							}
						});
					  view.findViewById(R.id.layout_nazart).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Same network and store-package checks as the header feedback
								// icon.
								if(checkOnlineState()==true)
								{
										Intent next = new Intent(Intent.ACTION_EDIT);
									    String my_app_uri = "bazaar://details?id=ir.altaza.co.book.ahkam";
									    if (isPackageInstalled()) {
									        try {
									            next.setData(Uri.parse(my_app_uri));
									            startActivity(next);
									        } catch (Exception e) {
									            next.setData(Uri.parse("http://cafebazaar.com/"));
									            startActivity(next);
									        }
									    }else {
									        Toast.makeText(G.context,"لطفا ابتدا بازار را نصب کنید", Toast.LENGTH_LONG).show();
									    }

									
								}
								else
								{
									Toast.makeText(G.context,"لطفا ابتدا به اینترنت متصل شوید", Toast.LENGTH_LONG).show();
								}
							}
						});
					 view.findViewById(R.id.layout_search).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent GoToSearch = new Intent(DatabasesActivity.this,Search.class);			
							    startActivity(GoToSearch);				
					        	DatabasesActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
							}
						});
					 view.findViewById(R.id.layuot_about).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent GoToAbout = new Intent(DatabasesActivity.this,ActivityAbout.class);			
							    startActivity(GoToAbout);				
					        	DatabasesActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
							}
						});
					 view.findViewById(R.id.layoutbavar).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent GoToBavar = new Intent(DatabasesActivity.this,ActivityBavar.class);			
							    startActivity(GoToBavar);				
					        	DatabasesActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
							}
						});

			 slidingMenu.setMenu(view);
		///end slidemnu
			    		  
		//toast
	        // Get custom layout view.
	        View layout = inflater.inflate(R.layout.toast,(ViewGroup) findViewById(R.id.toast_layout_root));

	        ImageView image = (ImageView) layout.findViewById(R.id.image);
	        image.setImageResource(R.drawable.exit_toast);

	        // set a message
	        TextView text = (TextView) layout.findViewById(R.id.text);
	        text.setTypeface(type, Typeface.NORMAL);
	        text.setText("به امید موفقیت شما، جهت خروج دوبار کلیک کنید.");

	        // Set custom view in toast.
	        exitToast = new Toast(getApplicationContext());
	        // Anchored at the bottom with a 40 pixel vertical offset; LENGTH_LONG matches the 3500
	        // ms window that onBackPressed uses.
	        exitToast.setGravity(Gravity.BOTTOM, 0, 40);
	        exitToast.setDuration(Toast.LENGTH_LONG);
	        exitToast.setView(layout);
			//endtoast

	        //copy database from assets-------
	        try {
				
                // Runs on every onCreate, before DBAdapter is opened, so the adapter reads this
                // copy. FileOutputStream truncates any existing MyDB, so changes made to that file
                // since the last copy are replaced by the asset contents.
                String destPath = getApplicationInfo().dataDir + "/databases/";
 	            File f = new File(destPath);
	            f.mkdirs();
	            f.createNewFile();
	            CopyDB(
	                getBaseContext().getAssets().open("MyDB"),
	                new FileOutputStream(destPath + "/MyDB"));
	            Log.i("appdev", "database copy shod");
	        } catch (FileNotFoundException e) {
	        	e.printStackTrace();
	        } catch (IOException e) {
				e.printStackTrace();
			}
	      //end copy database from assets-------
	        
	        
	      //database
			 db = new DBAdapter(this);
			 // Opened here for setup. It is closed again at the end of onCreate, and onResume
			 // reopens it before the user can press anything.
			 db.open();	         
	      //end database
				  
	      //button
				final Button shimi = (Button) findViewById(R.id.shimi);
				shimi.setTypeface(type, Typeface.NORMAL);
				shimi.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent next = new Intent(DatabasesActivity.this,Fasl.class);																
						// Same title string as the menu's layout_ahkam entry, so both open the
						// same book.
						String g_id= db.fetchg_id("احکام پزشکان ");
			        	next.putExtra("book_id",g_id);
						startActivity(next);
						DatabasesActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						}
				}); 
				final Button dini = (Button) findViewById(R.id.dini);
				dini.setTypeface(type, Typeface.NORMAL);
				dini.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent next = new Intent(DatabasesActivity.this,Fasl.class);																
						String g_id= db.fetchg_id("احکام بیماران ");
			        	next.putExtra("book_id",g_id);
						startActivity(next);
						DatabasesActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						}
				});
		//end button
				
				 db.close();
	}//end on create
	

	   /**
	    * Copies in 1024-byte chunks until read returns -1 at end of stream, then closes both
	    * streams; an IOException from read or write propagates to the caller. For example, a
	    * 2500-byte asset is written as 1024, 1024 and 452 bytes.
	    */
	   public void CopyDB(InputStream inputStream, OutputStream outputStream) throws IOException 
	   {
	        //---copy 1K bytes at a time---
	        byte[] buffer = new byte[1024];
	        int length;
	        while ((length = inputStream.read(buffer)) > 0) {
	          outputStream.write(buffer, 0, length);
	        }

	         inputStream.close();
	         outputStream.close();
	   }
	   	/**
	   	 * Returns true only when an active network exists and is connected or connecting; a null
	   	 * active network gives false.
	   	 */
	   	public boolean checkOnlineState() {
		    //get a reference to the connectivity manager
		    ConnectivityManager CManager =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		    //get active network info
		    NetworkInfo NInfo = CManager.getActiveNetworkInfo();
		    //if there is a network and if currently connected to or connecting to network, return true.
		    if (NInfo != null && NInfo.isConnectedOrConnecting())
		      return true;
		    else
		      return false; 
		} 
	    /**
	     * Asks the package manager for the store app's info; a NameNotFoundException means the
	     * package is absent and yields false.
	     */
	    public boolean isPackageInstalled() {
	        try {
	            getPackageManager().getApplicationInfo("com.farsitel.bazaar", 0);
	            return true;
	        } catch (PackageManager.NameNotFoundException e) {
	            return false;
	        }
	    }
	 /**
	  * Worked case: a press at t=10000 ms shows the toast. A second press at 12000 ms (2000 <
	  * 3500) calls super and leaves. If the second press came at 14000 ms instead (4000 >= 3500),
	  * it would show the toast again and restart the window from 14000.
	  */
	 @Override
	    public void onBackPressed() {
	        // A second back while the exit toast (LENGTH_LONG, 3.5 s) still shows closes the app.
	        long now = System.currentTimeMillis();
	        if (now - exitToastShown < 3500) {
	            super.onBackPressed();
	        } else {
	            exitToastShown = now;
	            exitToast.show();
	        }
	    }
	 /**
	  * Closes the adapter whenever the screen leaves the foreground; onResume reopens it, so opens
	  * and closes alternate.
	  */
	 @Override
	    protected void onPause() {
	        super.onPause();
	        db.close();
	        Log.i("DBAdapter", "database baste shod!");
	    }
	    /**
	     * Reopens the adapter that onCreate or onPause closed, so the book-id handlers find it
	     * open.
	     */
	    @Override
	    protected void onResume() {
	        super.onResume();
	        db.open();
	        Log.i("DBAdapter", "database baz shod!");
	    }

	  



}
