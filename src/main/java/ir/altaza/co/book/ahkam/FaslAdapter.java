/*
 * Turns each section object into a list row showing its name in the bundled Arabic font and an
 * image chosen by its id. Every getView call inflates a new row from list_row and fills its text
 * and image from the item at that position in the list given to the constructor.
 */
package ir.altaza.co.book.ahkam;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class FaslAdapter extends ArrayAdapter<FaslName> {

	 Context c;
	 List<FaslName> fasls;
	 /**
	  * Loaded once per adapter from G.context, so G.onCreate must have run first.
	  */
	 Typeface type = Typeface.createFromAsset(G.context.getAssets(),"font/AdobeArabic-Bold.otf");
	  DBAdapter db;
	 /**
	  * Keeps its own reference to the list; getView reads items from it, so the list passed in
	  * decides what each position shows.
	  */
	 public FaslAdapter(Context c,List<FaslName> fasls){
		        super(c, android.R.id.content, fasls);
		        this.c=c;
		        this.fasls=fasls;
		    }
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		 LayoutInflater inflater=(LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // convertView is not reused, so each call returns a freshly inflated row.
		 View row=inflater.inflate(R.layout.list_row, null);
		 FaslName fasl=fasls.get(position);

		 TextView field_name=(TextView)row.findViewById(R.id.field_name);
		 field_name.setTypeface(type,Typeface.NORMAL);
		 // Two leading spaces pad the name inside the row.
		 field_name.setText("  "+fasl.getf_name());

		 ImageView image=(ImageView)row.findViewById(R.id.image_listrow);

		 			 // getf_id() must not return null, since equals is called on its result.
		 			 String f_id=fasl.getf_id();
		 		 		   	            	
		 		 		            		
		 		 		            		  // Ids are compared as strings: "1" to "8" pick eight
		 		 		            		  // different drawables, "9" to "16" repeat those same
		 		 		            		  // eight in the same order, so id "10" shows the
		 		 		            		  // image of id "2", and any other id, such as "17" or
		 		 		            		  // "01", falls back to ic_launcher.
		 		 		            		  if(f_id.equals("1")){
		 		 		            			  image.setImageResource(R.drawable.khomeini);
		 		 		            			
		 		 		            		  }
		 		 		            			  else if(f_id.equals("2")){
		 		 		            				  image.setImageResource(R.drawable.khameneie);
		 		 		            				  
		 		 		            			  }
		 		 		            			  else if(f_id.equals("3")){
		 		 		            				  image.setImageResource(R.drawable.behjat);
		 		 		            	
		 		 		            			  }
		 		 		            			  else if(f_id.equals("4")){
		 		 		            				  image.setImageResource(R.drawable.makarem);
		 		 		            		
		 		 		            			  }
		 		 		            			  else if(f_id.equals("5")){
		 		 		            				  image.setImageResource(R.drawable.sistani);
		 		 		            			
		 		 		            			  }
		 		 		            			  else if(f_id.equals("6")){
		 		 		            				  image.setImageResource(R.drawable.safi);
		 		 		            				
		 		 		            			  }
		 		 		            			  else if(f_id.equals("7")){
		 		 		            				  image.setImageResource(R.drawable.vahid);
		 		 		            		
		 		 		            			  }
		 		 		            			else if(f_id.equals("8")){
		 		 		            				  image.setImageResource(R.drawable.hamedani);
		 		 		            			
		 		 		            			  }else if(f_id.equals("9")){
		 		 		            				  image.setImageResource(R.drawable.khomeini);
		 		 		            				
		 		 		            			  }else if(f_id.equals("10")){
		 		 		            				  image.setImageResource(R.drawable.khameneie);
		 		 		            			
		 		 		            			  } 
		 		 		            			  else if(f_id.equals("11")){
		 		 		            				  image.setImageResource(R.drawable.behjat);
		 		 		            		
		 		 		            			  }
		 		 		            			  else if(f_id.equals("12")){
		 		 		            				  image.setImageResource(R.drawable.makarem);
		 		 		            		
		 		 		            			  }
		 		 		            			  else if(f_id.equals("13")){
		 		 		            				  image.setImageResource(R.drawable.sistani);
		 		 		            			
		 		 		            			  }
		 		 		            			  else if(f_id.equals("14")){
		 		 		            				  image.setImageResource(R.drawable.safi);
		 		 		            				
		 		 		            			  }
		 		 		            			  else if(f_id.equals("15")){
		 		 		            				  image.setImageResource(R.drawable.vahid);
		 		 		            		
		 		 		            			  }
		 		 		            			else if(f_id.equals("16")){
		 		 		            				  image.setImageResource(R.drawable.hamedani);
		 		 		            			
		 		 		            			  }else
		 		 		            				  image.setImageResource(R.drawable.ic_launcher);
		 
			return row;
		}

}
