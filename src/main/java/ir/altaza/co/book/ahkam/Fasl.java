/*
 * Lists the sections of one group read from the database, where the group id arrives under the
 * "book_id" extra, and opens a detail screen for a tapped section. onCreate fetches the group name
 * for the header and the section list, builds the adapter through tazesazi, and wires the header
 * icons and a sliding side menu whose entries start other screens. The DBAdapter is opened in
 * onCreate and onResume and closed in onPause, and onResume refetches the list. The fasls list and
 * the adapter built from it must keep the same order, since onListItemClick indexes fasls by list
 * position.
 */
package ir.altaza.co.book.ahkam;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class Fasl extends ListActivity {
	
	/**
	 * Built when the activity object is constructed, so it relies on G.context already having been
	 * set by G.onCreate.
	 */
	Typeface type = Typeface.createFromAsset(G.context.getAssets(),"font/AdobeArabic-Bold.otf");
    ListView list;
	/**
	 * Sections of the current group in display order; replaced in onResume and always handed to a
	 * fresh adapter through tazesazi.
	 */
	List<FaslName> fasls;
	/**
	 * Group id from the launching intent; onListItemClick and onResume query the database with it
	 * again later.
	 */
	String group_id_geted;
	DBAdapter db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.field); 
	
		
			View myLayout  				=	 findViewById(R.id.headerfiled);
			final ImageView img_slidemenu		=	(ImageView) myLayout.findViewById(R.id.img_slidemenufiled);
			final ImageView img_serachlist		=	(ImageView) myLayout.findViewById(R.id.img_serachfiled);
			// The launching intent must carry extras holding "book_id"; the side menu entries
			// below supply it through fetchg_id when they reopen this screen.
			group_id_geted =getIntent().getExtras().getString("book_id");
			db=new DBAdapter(this);
			db.open();
			String s = db.fetch_g_name(group_id_geted);
			TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "font/byekan.ttf");
			list=(ListView)findViewById(android.R.id.list);
			final TextView txtbookname=(TextView)findViewById(R.id.txtnamefase);
			txtbookname.setText(s);
			txtbookname.setTypeface(type,Typeface.NORMAL);
			
			
			fasls=db.fetch_fasls(group_id_geted);
			
			// Runs only after list and fasls are set, because tazesazi reads both.
			tazesazi();
			LayoutInflater inflater  = getLayoutInflater();
			 // The menu gets its content view only at the end of onCreate, after every entry in it
			 // has a listener.
			 final CustomizedSlidingMenu slidingMenu = new CustomizedSlidingMenu(this);
			 
			       img_slidemenu.setOnClickListener	(new View.OnClickListener() {
				  
					@Override
					  public void onClick(View arg0) {
					   slidingMenu.showMenu();
					  }
					 });
        img_serachlist.setOnClickListener	(new View.OnClickListener() {
	  
		@Override
		  public void onClick(View arg0) {
			
			Intent GoToSearch = 
					new Intent(Fasl.this, Search.class);
					
					Fasl.this.startActivity(GoToSearch);	
					Fasl.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
			

		  }
		 });
			  // Inflated without a parent; each entry below starts another screen, all with the
			  // fade transition except the search entry, which uses the default one.
			  View v3 = inflater.inflate(R.layout.menu, null);
			  v3.findViewById(R.id.layout_ahkam).setOnClickListener(new View.OnClickListener() {
				  	@Override
					public void onClick(View v) {
						 Intent GoToFasl =new Intent(  Fasl.this,
								  Fasl.class);
						 // The string, trailing space included, goes unchanged to fetchg_id, and
						 // its result becomes the "book_id" extra of the new Fasl screen.
						 String s=db.fetchg_id("احکام پزشکان ");
						 GoToFasl.putExtra("book_id", s);
						 Fasl.this.startActivity(GoToFasl);
						 Fasl.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
					        	         
					}
				});
				  v3.findViewById(R.id.layout_pezeshkan).setOnClickListener(new View.OnClickListener() {
				  	@Override
					public void onClick(View v) {
						 Intent GoToFasl =new Intent(  Fasl.this,
								  Fasl.class);
						 String s=db.fetchg_id("احکام بیماران ");
						 GoToFasl.putExtra("book_id", s);
						 Fasl.this.startActivity(GoToFasl);
						 Fasl.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
					        	         
					}
				});
			    v3.findViewById(R.id.layout_stefta).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent GoToEstefta = new Intent(  Fasl.this,
							   ActitvityEstefta.class); 
						Fasl.this.startActivity(GoToEstefta);
						Fasl.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
					}
				});
			     
			    v3.findViewById(R.id.layout_nazart).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The store page is opened only when a network is active and the store
						// package is installed; otherwise a long toast reports which of the two
						// checks failed.
						if (checkOnlineState()) {
							    Intent next = new Intent(Intent.ACTION_EDIT);
					            String url="bazaar://details?id=ir.altaza.co.book.ahkam" ;
					            
					             
					           
					            if(isPackageInstalled()){
					            	try {
					            	
						            	 next.setData(Uri.parse(url));
								         
								           
								            startActivity(next);
								           
						            }catch(Exception e) {
						            	 next.setData(Uri.parse("http://cafebazaar.com/"));
								           
								            startActivity(next);			
						            }
			           
					        
					            	
					            }
					            else{
						        		Toast.makeText(G.context, "لطفا ابتدا بازار را نصب کنید", Toast.LENGTH_LONG).show();
						        	}			            	
						}else{
				            
				        	Toast.makeText(G.context, "لطفا ابتدا به اینترنت متصل شوید", Toast.LENGTH_LONG).show();   	   	
				         }
					}
				});
			    v3.findViewById(R.id.layout_search).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent GoToSearch = 
								new Intent(Fasl.this, Search.class);
								
								Fasl.this.startActivity(GoToSearch);
					}
				});
			    
			    v3.findViewById(R.id.layuot_about).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent GoToAbout = 
								new Intent(Fasl.this, ActivityAbout.class);
								Fasl.this.startActivity(GoToAbout);	
								Fasl.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
								
					}
				});
			    v3.findViewById(R.id.layoutbavar).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent GoToBavar = 
								new Intent(Fasl.this, ActivityBavar.class);
								Fasl.this.startActivity(GoToBavar);	
								Fasl.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
								
					}
				});
	
			  slidingMenu.setMenu(v3);
				
	}
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// position maps directly into fasls because the adapter wraps this same list in the same
		// order.
		FaslName fasl_selected=fasls.get(position);
		// The section id comes from the selected object plus the group id, and the group name is
		// fetched again instead of cached; both are passed to Joaziat as extras.
		String fasl_id=db.fetchf_id(fasl_selected,group_id_geted);
		String book_name=db.fetch_g_name(group_id_geted);
		Intent next = new Intent(this,Joaziat.class);
        next.putExtra("fasl_id", fasl_id);
        next.putExtra("book_name", book_name);
        startActivity(next);
        
		
	}
	
	/**
	 * Rebuilds the adapter from fasls while keeping the scroll position. Example: if row 5 is the
	 * first visible one, its top is at -20 and the top padding is 8, top becomes -28 and
	 * setSelectionFromTop(5, -28) puts row 5 back at the same offset once the new adapter is set.
	 */
	private void tazesazi() {
		
		    ArrayAdapter<FaslName> adapter=new FaslAdapter(this,fasls); 

            // remember the current scroll position
            int index = list.getFirstVisiblePosition();
            View v = list.getChildAt(0);
            int top = (v == null) ? 0 : v.getTop() - list.getPaddingTop();
 
            setListAdapter(adapter);
 
            // restore the scroll position
            list.setSelectionFromTop(index, top);

		
	}
	/**
	 * True only when an active network exists and is connected or connecting; no active network
	 * gives a null NetworkInfo and so false.
	 */
	public boolean checkOnlineState() {
	    ConnectivityManager CManager =
	        (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo NInfo = CManager.getActiveNetworkInfo();
	    if (NInfo != null && NInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
	/**
	 * Checks by package name; getApplicationInfo throws NameNotFoundException when the package is
	 * absent, which becomes false.
	 */
	public boolean isPackageInstalled() {
	    boolean found = true;
	    try {
	        getPackageManager().getApplicationInfo("com.farsitel.bazaar", 0);
	    } catch (PackageManager.NameNotFoundException e) {
	        found = false;
	    }
	    return found;
	}
	 /**
	  * Finishes the activity directly rather than calling super, then applies the fade transition.
	  */
	 @Override
		public void onBackPressed() {
		 Fasl.this.finish();
		 Fasl.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);	
		 	}
	 @Override
		protected void onPause() {
			
			super.onPause();
			// The database stays open only from onCreate or onResume until here, which covers
			// every click that can query it.
			db.close();
			Log.i("DBAdapter", "database baste shod!");
		}
		@Override
		public void onResume() {
			super.onResume();	
		db.open();
		// Refetches so changes made while paused show up, and tazesazi keeps the user's scroll
		// position across the rebuild.
		fasls=db.fetch_fasls(group_id_geted);
		tazesazi();
		
		
		}
		
}
