/*
 * Shows one section's heading and body text, looked up in the database by the subtitr_id extra, at
 * a saved text size. The size starts from the "size" float preference (default 25) and can be
 * changed in a dialog whose slider resizes the body live. Save stores the size, the slider
 * progress and the size label, and onRestart stores the size again. Header icons and a sliding
 * menu open other activities with a fade transition, and two menu entries pass a book id from
 * db.fetchg_id to Fasl. The db field is opened and closed within onCreate, then reopened in
 * onResume and closed in onPause.
 */
package ir.altaza.co.book.ahkam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

public class Details extends ActivityEnhanced{
	/**
	 * Queried in onCreate and by the menu handlers; after onCreate closes it, it is open only
	 * between onResume and onPause.
	 */
	private DBAdapter db;
	private Typeface type;
	public  SeekBar seekfontsize;
	private TextView detail_data;
	public TextView txt_show_size;
	private String mytext;
	/**
	 * Current body text size in sp. It is read from preferences in onCreate, overwritten by each
	 * slider move, and written back by Save and by onRestart.
	 */
	private float size;
	private ScrollView sv;
	/**
	 * Reads come from the package-named preferences file held here; writes go through G.preference
	 * instead.
	 */
	public  SharedPreferences preference;
	private 	String  subtitr_id_geted,titr_name_geted;
	private Bundle extera;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_detail);
		type = Typeface.createFromAsset(G.context.getAssets(),"font/AdobeArabic-Bold.otf");  
		
		
		View myLayout= findViewById(R.id.headertext);  
		ImageView img_slidemenu=(ImageView)myLayout.findViewById(R.id.img_slidetext);
		ImageView img_serachtext=(ImageView)myLayout.findViewById(R.id.img_serachtext);
		//shared
		preference = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		 // The default of 25 applies until a value has been stored under the key size.
		 size=preference.getFloat("size", 25);
		//headr
		final ImageView img_size=(ImageView)findViewById(R.id.imgfontsize);
		
		
	    
		//end header
		sv=(ScrollView)findViewById(R.id.sv);
		
		extera=getIntent().getExtras();
		// Without extras, both fields stay null, and the null id is passed to the lookups below.
		if (extera!=null)
		{
			subtitr_id_geted=extera.getString("subtitr_id");
			titr_name_geted=extera.getString("titr_name");		
			
		}
		
		
		//////
		
		//database
		db = new DBAdapter(this);
		 db.open();
		 
		 final TextView detail_item=(TextView)findViewById(R.id.detail_item);
		 detail_item.setTypeface(type, Typeface.NORMAL);
		 // Both lookups use the same subtitr id: one gives the heading, the other the body text.
		 String subtitr_name=db.fetch_subtitr_name(subtitr_id_geted);
		 String data=db.fetch_data(subtitr_id_geted);
		 detail_data=(TextView)findViewById(R.id.detail_data);
		 detail_data.setText(data);
		 detail_data.setTypeface(type, Typeface.NORMAL);
		 // Applies the stored size before any dialog opens, so the body starts at the last saved
		 // size.
		 detail_data.setTextSize(size);
		 detail_item.setText(subtitr_name);
         //font size
         img_size.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				CustomDialogSetting();
			}
		});		
		//
		img_serachtext.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Details.this,Search.class);			
	       	    startActivity(intent);
	        	Details.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				
			}
			
		});
		
		//end headers
		  db.close();
		 //end database
		 
		//slidemnu
		LayoutInflater inflater = getLayoutInflater();
		final CustomizedSlidingMenu slidingMenu = new CustomizedSlidingMenu(this);
		
		img_slidemenu.setOnClickListener(new OnClickListener(){


			@Override
			public void onClick(View v) {
				slidingMenu.showMenu();
	
			}
			
		});

				  View view = inflater.inflate(R.layout.menu, null);
				  view.findViewById(R.id.layout_ahkam).setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent GoToFasl=new Intent(Details.this,Fasl.class);			
				        	// The title is passed as written, trailing space included, and the
				        	// result reaches Fasl as book_id; db must be open here, which onResume
				        	// ensures.
				        	String g_id= db.fetchg_id("احکام پزشکان ");
				        	GoToFasl.putExtra("book_id",g_id);
							startActivity(GoToFasl);
							Details.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						}
					});
					  view.findViewById(R.id.layout_pezeshkan).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent GoToFasl=new Intent(Details.this,Fasl.class);			
					        	String g_id= db.fetchg_id("احکام بیماران ");
					        	GoToFasl.putExtra("book_id",g_id);
								startActivity(GoToFasl);
								Details.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
							}
						});
					  view.findViewById(R.id.layout_stefta).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent GoToEstefta = new Intent(Details.this,ActitvityEstefta.class);			
				 	        	startActivity(GoToEstefta);
					        	Details.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
							}
						});
					  view.findViewById(R.id.layout_nazart).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Needs both an active network and the store package; otherwise
								// one of two long toasts is shown and no intent is sent.
								if(checkOnlineState()==true)
								{
										Intent next = new Intent(Intent.ACTION_EDIT);
									    String my_app_uri = "bazaar://details?id=ir.altaza.co.book.ahkam";
									    if (isPackageInstalled()) {
									        // If the store URI has no handler, startActivity
									        // throws, and the intent is retried with a web
									        // address.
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
								Intent GoToSearch = new Intent(Details.this,Search.class);			
							    startActivity(GoToSearch);				
								Details.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
							}
						});
					 view.findViewById(R.id.layuot_about).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent GoToAbout = new Intent(Details.this,ActivityAbout.class);			
							    startActivity(GoToAbout);				
								Details.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
							}
						});
					 view.findViewById(R.id.layoutbavar).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent GoToBavar = new Intent(Details.this,ActivityBavar.class);			
							    startActivity(GoToBavar);				
								Details.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
							}
						});

			 slidingMenu.setMenu(view);
		///end slidemnu
		 
		 
		 
		 
	}//end oncreate
	 //dialog
	private void CustomDialogSetting() {
		 // A fresh dialog is built on each tap of the size icon; setCancelable(false) means only
		 // the Save and Cancel buttons close it.
		 final Dialog dialog = new Dialog(this);
		  dialog.setCancelable(false);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	  
		  dialog.setContentView(R.layout.font);
		  txt_show_size = (TextView) dialog.findViewById(R.id.txt_show_size);
		  txt_show_size.setTypeface(type, Typeface.NORMAL);
		  // Label text stored by a previous Save; empty until then.
		  String str=preference.getString("textvalue", "");
		  txt_show_size.setText(str);
		  //seek font 
		  seekfontsize = (SeekBar) dialog.findViewById(R.id.seekBar1);
		    int i2=preference.getInt("progress", 0);
			 
			// Restored before the change listener is attached, so restoring does not resize the
			// body or change the label; before any Save the slider starts at 0.
			seekfontsize.setProgress(i2);
		    Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
		    btn_save.setTypeface(type, Typeface.NORMAL);
		    Button btn_cancle = (Button) dialog.findViewById(R.id.btn_cancle);
		    btn_cancle.setTypeface(type, Typeface.NORMAL);
			//cancle button
			 btn_cancle.setOnClickListener(new OnClickListener() {
		        	
		            @Override
		            public void onClick(View v) {
		            	// Closes without writing preferences, but a size already applied by slider
		            	// moves stays on screen and in the size field.
		            	dialog.dismiss();
					}
				 });
		           // save button
				btn_save.setOnClickListener(new OnClickListener() {

						@Override
						  public void onClick(View v) {

							
							// Writes through G.preference. The size written is the last slider
							// value, or the loaded size if the slider never moved; commit writes
							// synchronously before the dialog closes.
							SharedPreferences.Editor editor = G.preference.edit();
							editor.putFloat("size", size);
							final int i2 = seekfontsize.getProgress();
							editor.putString("textvalue", txt_show_size.getText()
									.toString());		
							editor.putInt("progress", i2);
							editor.commit();
							dialog.dismiss();
							
											
							}

						});
				// Caps progress at 100, which is the largest size the slider can set.
				seekfontsize.setMax(100);
				seekfontsize.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				       @Override
						public void onStopTrackingTouch(SeekBar arg0) {}

				       @Override
						public void onStartTrackingTouch(SeekBar arg0) {}

				       @Override
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				    	

				    	   // Progress (0 to 100) is used directly as the size in sp. For example,
				    	   // progress 30 gives 30 sp text and the label "30"; progress 0 gives
				    	   // size 1, so the text never vanishes.
				    	   progress = Math.max(progress, 1);
				    	   detail_data.setTextSize(progress);

				    	   txt_show_size.setText(""+progress);
				    	   // Keeps the field in step with what is shown, so that Save and
				    	   // onRestart store this value.
				    	   size=progress;
				       }
					});
				
				 dialog.show();
	}
	  /**
	   * Returns true only when an active network exists and is connected or connecting; no active
	   * network gives false.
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
	     * A NameNotFoundException from the package manager means the store package is absent, so
	     * the method returns false.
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
	     * Stores the current size each time the activity restarts after being stopped, including a
	     * size left by a dialog closed with Cancel.
	     */
	    @Override
	     protected void onRestart() {
	     super.onRestart();
	     //shared
	     SharedPreferences.Editor editor = G.preference.edit();
		 editor.putFloat("size", size);
		 editor.commit();
	     }
	    
	    /**
	     * Finishes with the fade animation in place of the default back handling.
	     */
	    @Override
	   	 public void onBackPressed() {
	   		 finish();
	   	 	overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	   	 }
	    /**
	     * Closes the adapter on leaving the foreground; onResume reopens it for the menu handlers.
	     */
	    @Override
	    protected void onPause() {
	        super.onPause();
	        db.close();
	        Log.i("DBAdapter", "database baste shod!");
	    }
	    /**
	     * Reopens the adapter that onCreate or onPause closed, before the user can press a menu
	     * entry.
	     */
	    @Override
	    protected void onResume() {
	        super.onResume();
	        db.open();
	        Log.i("DBAdapter", "database baz shod!");
	    }

	    
}
