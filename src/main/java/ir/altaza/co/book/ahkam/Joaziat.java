/*
 * Shows the titles of one section as an expandable list, each title opening into its sub-titles,
 * and opens Details for a tapped sub-title. onCreate reads the section id and book name from the
 * intent extras, asks the database for the section name, its titles and each title's sub-titles,
 * and keys the children by title text. The same header icons and sliding side menu as the section
 * list screen start search and the other screens. The database is opened in onCreate and onResume
 * and closed in onPause; onResume does not reload the list.
 */
package ir.altaza.co.book.ahkam;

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
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

public class Joaziat extends  ActivityEnhanced {
	
	/**
	 * Created at construction time from G.context, so G.onCreate must have run first.
	 */
	Typeface type = Typeface.createFromAsset(G.context.getAssets(),"font/AdobeArabic-Bold.otf");
	ExpandableListAdapter listAdapter;
	ExpandableListView expListView;
	/**
	 * Group rows in database order; each string is also the key into listDataChild.
	 */
	List<String> listDataHeader;
	/**
	 * Children keyed by title text; if two titles share a name, the later put replaces the earlier
	 * list and both groups show the same children.
	 */
	HashMap<String, List<String>> listDataChild;
	DBAdapter db;
	String fasl_id_geted,book;
	int Count_of_titrs;
	private boolean state;
	private ImageView imgico;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_joaziat);
		
			View myLayout = findViewById(R.id.headerjoezeyat);
			final ImageView img_slidemenu = (ImageView) myLayout.findViewById(R.id.img_slidemenjozeyat);
			final ImageView img_serachmain = (ImageView) myLayout.findViewById(R.id.img_serachjozeyat);
			// The extras must hold "fasl_id" and "book_name", as Fasl.onListItemClick puts them.
			Bundle b = getIntent().getExtras();
			fasl_id_geted = b.getString("fasl_id");
	        book=b.getString("book_name");
			final TextView reshte_name = (TextView)findViewById(R.id.reshte_name);
			reshte_name.setTypeface(type,Typeface.NORMAL);
			db = new DBAdapter(this);
			db.open();
			String field_name = db.fetch_fasl_name(fasl_id_geted);
			// The header reads as book name, a slash, then section name.
			reshte_name.setText(book+"/"+field_name);
			listDataHeader = db.fetch_Titrs(fasl_id_geted);
			Count_of_titrs = listDataHeader.size();
			listDataChild = new HashMap<String, List<String>>();

			// Two queries per title, an id lookup and a sub-title fetch, all run during onCreate.
			for (int i = 0; i < Count_of_titrs; i++) {
				
					String titr_name = listDataHeader.get(i);
					String titr_id = db.fetch_titr_id(titr_name, fasl_id_geted);
					
					List<String> sub_titrs = db.fetch_sub_titrs(titr_id);
					
					listDataChild.put(listDataHeader.get(i), sub_titrs);
				}


			expListView = (ExpandableListView) findViewById(R.id.lvExp);

			listAdapter = new ExpandableListAdapter(this, listDataHeader,listDataChild);

			expListView.setAdapter(listAdapter);

			// Listview Group click listener
			expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

				@Override
				public boolean onGroupClick(ExpandableListView parent, View v,
						int groupPosition, long id) {

					// Returning false keeps the default behaviour, so tapping a title expands or
					// collapses it.
					return false;
				}
			});

			// Listview on child click listener
			expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {

					// Ids are not kept from onCreate: the title id is looked up again by title
					// text, and the sub-title id by its text within that title, so a sub-title
					// text must be unique within its title for the right one to open.
					String titr_name=listDataHeader.get(groupPosition);
					String titr_id=db.fetch_titr_id(titr_name, fasl_id_geted);
					String sub_titr_name=listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
					final String subtitr_id=db.fetch_subtitr_id(sub_titr_name,titr_id);
					Intent go=new Intent(Joaziat.this,Details.class);
					go.putExtra("subtitr_id", subtitr_id);
					go.putExtra("titr_name", titr_name);
					startActivity(go);
				    Joaziat.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
					// Returns false after starting Details, so the click is reported as not
					// consumed.
					return false;
				}
			});
			LayoutInflater inflater  = getLayoutInflater();
			 final CustomizedSlidingMenu slidingMenu = new CustomizedSlidingMenu(this);
			       img_slidemenu.setOnClickListener	(new View.OnClickListener() {
				  
					@Override
					  public void onClick(View arg0) {
					   slidingMenu.showMenu();
					  }
					 });
        img_serachmain.setOnClickListener	(new View.OnClickListener() {
	  
		@Override
		  public void onClick(View arg0) {
			
			Intent GoToSearch = 
					new Intent(Joaziat.this, Search.class);
					Joaziat.this.startActivity(GoToSearch);	
					Joaziat.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
			

		  }
		 });
			  // Built without a parent and attached to the sliding menu only at the end of
			  // onCreate, after all its listeners are set.
			  View v3 = inflater.inflate(R.layout.menu, null);
			 
			v3.findViewById(R.id.layout_ahkam).setOnClickListener(new View.OnClickListener() {
			  	@Override
				public void onClick(View v) {
					Intent GoToFasl =new Intent(  Joaziat.this,
							Fasl.class);
					// The string, trailing space included, goes unchanged to fetchg_id to get the
					// group id that Fasl reads under "book_id".
					String s=db.fetchg_id("احکام پزشکان ");
					GoToFasl.putExtra("book_id", s);
        	        Joaziat.this.startActivity(GoToFasl);
					 Joaziat.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
				        	         
				}
			});
			  v3.findViewById(R.id.layout_pezeshkan).setOnClickListener(new View.OnClickListener() {
			  	@Override
				public void onClick(View v) {
					
					Intent GoToFasl =new Intent(  Joaziat.this,
				            
							Fasl.class);
					String s=db.fetchg_id("احکام بیماران ");
					GoToFasl.putExtra("book_id", s);
        	        Joaziat.this.startActivity(GoToFasl);
					 Joaziat.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
				        	         
				}
			});
		    v3.findViewById(R.id.layout_stefta).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				
					
					Intent GoToEstefta = new Intent(  Joaziat.this,
						   ActitvityEstefta.class);
					 Joaziat.this.startActivity(GoToEstefta);		
					 Joaziat.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
					
					
				}
			});
		     
		    v3.findViewById(R.id.layout_nazart).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the store page only with an active network and the store package
					// installed; each failed check shows its own long toast.
					if (checkOnlineState()) {
					    Intent next = new Intent(Intent.ACTION_EDIT);
			            String url="bazaar://details?id=ir.altaza.co.book.ahkam" ;
			            
			             
			           
			            if(isPackageInstalled()){
			            	try {
			            	
				            	 next.setData(Uri.parse(url));
						         
						           
						           Joaziat.this.startActivity(next);
						           
				           
			            }catch(Exception e) {
			            	 // If starting the store URI throws, the same intent is retried with a
			            	 // plain http address.
			            	 next.setData(Uri.parse("http://cafebazaar.com/"));
					           
					           Joaziat.this.startActivity(next);			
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
							new Intent(Joaziat.this, Search.class);
							
							 Joaziat.this.startActivity(GoToSearch);
							Joaziat.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
				}
			});
		    
		    v3.findViewById(R.id.layuot_about).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent GoToAbout = 
							new Intent(Joaziat.this, ActivityAbout.class);
					        Joaziat.this.startActivity(GoToAbout);	
							Joaziat.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
							
				}
			});
		   
		    
			    v3.findViewById(R.id.layoutbavar).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent GoToBavar = 
								new Intent(Joaziat.this, ActivityBavar.class);
								Joaziat.this.startActivity(GoToBavar);
								Joaziat.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);
					}
				});
			  slidingMenu.setMenu(v3);

	}
		/**
		 * False when there is no active network or it is neither connected nor connecting.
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
		 * Returns false only when the package manager reports the package as not found.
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
		  * finish() is called instead of super, followed by the fade transition used when opening
		  * screens.
		  */
		 @Override
			public void onBackPressed() {
			 Joaziat.this.finish();
			 Joaziat.this.overridePendingTransition(R.anim.fadein,R.anim.fadeout);	
			 	}
		 @Override
			protected void onPause() {
				
				super.onPause();
				// Closed on pause; onResume reopens it so the child click listener can query
				// again.
				db.close();
				Log.i("DBAdapter", "database baste shod!");
			}
			@Override
			protected void onResume() {
				super.onResume();	
			// Only reopens the database; the titles and sub-titles built in onCreate are kept as
			// they are.
			db.open();
			Log.i("DBAdapter", "database baz shod!");
			
			}

}
