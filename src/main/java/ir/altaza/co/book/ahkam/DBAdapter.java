/*
 * A SQLite data layer: DBAdapter owns a SQLiteOpenHelper that creates the tbl_group, tbl_field and
 * tbl_chart tables in the database "MyDB", and it also queries tables such as tbl_fasl, tbl_titr,
 * tbl_subtitr and tbl_data, which onCreate does not define. open() must run before any other
 * method, because every query goes through the db field and only open() sets it. Most lookups run
 * one parameterized query, loop over all matching rows and return the first column of the last
 * row. When no row matches, they return a fixed placeholder string instead. List methods collect
 * the first column of each row through private cursor helpers, and the last two methods hand the
 * open Cursor itself to the caller.
 */
package ir.altaza.co.book.ahkam;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter { 

   /**
    * Column names of tbl_chart, used to build the selections and projections in the chart queries
    * below.
    */
   static final String CHART_F_ID = "f_id";
   static final String CHART_HAMNIYAZ = "hamniyaz";
   static final String CHART_ID = "id";
   static final String CHART_NAME = "name";
   static final String CHART_PISHNIYAZ = "pishniyaz";
   static final String CHART_TERM = "term";
   static final String CHART_TYPE = "type";
   static final String CHART_VAHED_A = "vahed_a";
   static final String CHART_VAHED_T = "vahed_t";
   /**
    * Every tbl_chart column except id is text, including term and the unit counts, so numeric work
    * on them needs a cast, as fetch_max_term does.
    */
   static final String CREATE_CHARTTABLE = "create table tbl_chart(id integer primary key autoincrement, name text not null,type text not null,vahed_t text,vahed_a text,pishniyaz text,hamniyaz text,term text not null,f_id text not null);";
   static final String CREATE_FIELDTABLE = "create table tbl_field(field_id integer primary key autoincrement, field_name text not null, field_g_id text not null);";
   static final String CREATE_GROUPTABLE = "create table tbl_group(group_id integer primary key autoincrement, group_name text not null);";
   static final String DETAILS_DETAILS = "details";
   static final String DETAILS_ROWID = "id";
   static final String DETAILS_SUB_TITR = "sub_titr";
   static final String DETAILS_TITR = "titr";
   static final String FIELD_G_ID = "field_g_id";
   static final String FIELD_NAME = "field_name";
   static final String FIELD_ROWID = "field_id";
   static final String GROUP_NAME = "group_name";
   static final String GROUP_ROWID = "group_id";

   static final String TAG = "DBAdapter";
   
   final Context context;
   
   /**
    * Created in the constructor, but it opens no database until open() calls
    * getWritableDatabase().
    */
   DatabaseHelper DBHelper;
   /**
    * Null until open() is called, and every query method dereferences it.
    */
   SQLiteDatabase db; 
   
   public DBAdapter(Context ctx)
   {
      this.context = ctx;
      DBHelper = new DatabaseHelper(context);
   }
   
   /**
    * SQLiteOpenHelper calls onCreate when the database file does not exist yet. It calls onUpgrade
    * when DATABASE_VERSION is higher than the version stored in the file.
    */
   private static class DatabaseHelper extends SQLiteOpenHelper
   {
      DatabaseHelper(Context context)
      {
         // DATABASE_NAME and DATABASE_VERSION are static constants declared further down the outer
         // class; being compile-time constants, they are available here.
         super(context, DATABASE_NAME, null, DATABASE_VERSION);
      }
 
      @Override
      public void onCreate(SQLiteDatabase db)
      {
         // All three statements share one try block, so if one throws, the remaining tables are
         // not created and the exception is only printed.
         try {
            db.execSQL(CREATE_GROUPTABLE); 
            db.execSQL(CREATE_FIELDTABLE); 
            db.execSQL(CREATE_CHARTTABLE); 
         } catch (SQLException e) {
            e.printStackTrace();
         }
      }
      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
      {
         Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
               + newVersion + ", which will destroy all old data");
         // IF EXISTS keeps each drop from failing when a table is absent, tbl_details included.
         // onCreate then rebuilds the three defined tables empty, so all stored rows are lost.
         db.execSQL("DROP TABLE IF EXISTS " + DATABASE_GROUP);
         db.execSQL("DROP TABLE IF EXISTS " + DATABASE_FIELD);
         db.execSQL("DROP TABLE IF EXISTS " + DATABASE_CHART);
         db.execSQL("DROP TABLE IF EXISTS " + DATABASE_DETAILS);
         onCreate(db);
      }
   }    
   
   //---opens the database---
   public DBAdapter open() throws SQLException 
   {
      // The first call may create or upgrade the database file. Returning this allows chaining, as
      // in new DBAdapter(ctx).open().
      db = DBHelper.getWritableDatabase();
      return this;
   }

   //---closes the database---    
   public void close() 
   {
      // Closes the database the helper opened. The db field still points to it, so further queries
      // need open() to be called again.
      DBHelper.close();
   }
   
   static final String DATABASE_NAME = "MyDB";
   /**
    * Raising this number makes onUpgrade run on existing installs, and that drops all table data.
    */
   static final int DATABASE_VERSION = 1;
   static final String DATABASE_GROUP = "tbl_group";
   static final String DATABASE_FIELD = "tbl_field";
   static final String DATABASE_CHART = "tbl_chart";
   static final String DATABASE_DETAILS = "tbl_details";

   //---inserts a row into tbl_calc; returns the new row id, or -1 if the insert failed---
   public long insertContact(String vahed, String nomre) 
   {
      ContentValues initialValues = new ContentValues();
      initialValues.put("vahed", vahed);
      initialValues.put("nomre", nomre);
      return db.insert("tbl_calc", null, initialValues);
   }   

   /**
    * Maps a group name to its group_id. If several groups share the name, the last row read wins.
    * With no match, the literal "g_id" is returned, so callers cannot tell it apart from a real id
    * only by its type.
    */
   public String fetchg_id(String g_name)
   {
   	 String g_id = "g_id";
   	 Cursor cursor = db.query(DATABASE_GROUP, 
   	 		new String[] {
   	 		GROUP_ROWID}, 
   	 		GROUP_NAME + " = ?", 
   	 		new String[] {String.valueOf(g_name)}, 
   	 		null, 
   	 		null, 
   	 		null, 
   	 		null);
   	 if (cursor.moveToFirst())
   	 {
   	 	do{
   	 		g_id = cursor.getString(0);
   	 	}while(cursor.moveToNext());
   	 }
   	 cursor.close();
   	 return g_id;
   }
   
   /**
    * Generic single-value lookup. table, table_id and name_tbl are pasted into the SQL text, so
    * they must be valid table and column names, while only name is bound as a parameter. With no
    * match, "id" is returned.
    */
   public String fetch_id(String table, String table_id, String name_tbl, String name)
   {
   	String g_id = "id";
   	Cursor cursor = db.query(table, new String[]{table_id}, 
   	name_tbl + " = ?",
   	new String[]{String.valueOf(name)}, null, null, null, null );
   	
   	if(cursor.moveToFirst()){
   		do{
   			g_id = cursor.getString(0);
   		}while(cursor.moveToNext());
   	}
   	cursor.close();
   	return g_id;
   }
   
   /**
    * Reverse of fetchg_id: group_id to group_name, with "g_name" when no group has that id.
    */
   public String fetch_g_name(String g_id)
   {
   	 String g_name = "g_name";
   	 Cursor cursor = db.query(DATABASE_GROUP, 
   	 		new String[] {
   	 		GROUP_NAME}, 
   	 		GROUP_ROWID + " = ?", 
   	 		new String[] {String.valueOf(g_id)}, 
   	 		null, 
   	 		null, 
   	 		null, 
   	 		null);
   	 if (cursor.moveToFirst())
   	 {
   	 	do{
   	 		g_name = cursor.getString(0);
   	 	}while(cursor.moveToNext());
   	 }
   	 cursor.close();
   	 return g_name;
   }

   /**
    * Takes a chart name, despite the parameter name, and returns that course's id. It does not
    * filter by f_id, so if courses in different fields share a name, the last row read wins. With
    * no match, "g_name" is returned.
    */
   public String fetch_id_name(String g_id)
   {
   	 String g_name = "g_name";
   	 Cursor cursor = db.query(DATABASE_CHART, 
   	 		new String[] {
   	 		CHART_ID}, 
   	 		CHART_NAME + " = ?", 
   	 		new String[] {String.valueOf(g_id)}, 
   	 		null, 
   	 		null, 
   	 		null, 
   	 		null);
   	 if (cursor.moveToFirst())
   	 {
   	 	do{
   	 		g_name = cursor.getString(0);
   	 	}while(cursor.moveToNext());
   	 }
   	 cursor.close();
   	 return g_name;
   }

   /**
    * Chart id to course type. With no match it returns an empty string, unlike most lookups here,
    * which return a word.
    */
   public String fetch_type(String g_id)
   {
   	 String g_name = "";
   	 Cursor cursor = db.query(DATABASE_CHART, 
   	 		new String[] {
   	 		CHART_TYPE}, 
   	 		CHART_ID + " = ?", 
   	 		new String[] {String.valueOf(g_id)}, 
   	 		null, 
   	 		null, 
   	 		null, 
   	 		null);
   	 if (cursor.moveToFirst())
   	 {
   	 	do{
   	 		g_name = cursor.getString(0);
   	 	}while(cursor.moveToNext());
   	 }
   	 cursor.close();
   	 return g_name;
   }

   /**
    * Chart id to theory units. The column is nullable, so the result can be null for a stored
    * NULL, or "" when the id is not found.
    */
   public String fetch_vahed_t(String g_id)
   {
   	 String g_name = "";
   	 Cursor cursor = db.query(DATABASE_CHART, 
   	 		new String[] {
   	 		CHART_VAHED_T}, 
   	 		CHART_ID + " = ?", 
   	 		new String[] {String.valueOf(g_id)}, 
   	 		null, 
   	 		null, 
   	 		null, 
   	 		null);
   	 if (cursor.moveToFirst())
   	 {
   	 	do{
   	 		g_name = cursor.getString(0);
   	 	}while(cursor.moveToNext());
   	 }
   	 cursor.close();
   	 return g_name;
   }

   /**
    * tbl_fasl id to fasl_name, or "f_name" when absent.
    */
   public String fetch_fasl_name(String f_id)
   {
   	 String f_name = "f_name";
   	 Cursor cursor = db.query("tbl_fasl", 
   	 		new String[] {
   	 		"fasl_name"}, 
   	 		"fasl_id" + " = ?", 
   	 		new String[] {String.valueOf(f_id)}, 
   	 		null, 
   	 		null, 
   	 		null, 
   	 		null);
   	 if (cursor.moveToFirst())
   	 {
   	 	do{
   	 		f_name = cursor.getString(0);
   	 	}while(cursor.moveToNext());
   	 }
   	 cursor.close();
   	 return f_name;
   }

   /**
    * Field id to the group it belongs to, read from field_g_id, or "g_id" when the field is
    * absent.
    */
   public String fetch_group_id(String f_id)
   {
   	 String g_id = "g_id";
   	 Cursor cursor = db.query(DATABASE_FIELD, 
   	 		new String[] {
   	 		FIELD_G_ID}, 
   	 		FIELD_ROWID + " = ?", 
   	 		new String[] {String.valueOf(f_id)}, 
   	 		null, 
   	 		null, 
   	 		null, 
   	 		null);
   	 if (cursor.moveToFirst())
   	 {
   	 	do{
   	 		g_id = cursor.getString(0);
   	 	}while(cursor.moveToNext());
   	 }
   	 cursor.close();
   	 return g_id;
   }

   /**
    * Same query as the String overload below, using the name held by the FaslName object. A match
    * needs both the name and the group id to agree.
    */
   public String fetchf_id(FaslName f_name, String g_id)
   {
   	 String f_id = "f_id";
   	 String field_name = f_name.getf_name();
   	 Cursor cursor = db.query("tbl_fasl", 
   	 		new String[] {
   	 		"fasl_id"}, 
   	 		"fasl_name" + " = ? and " +
   	 		"fasl_g_id" + " = ?", 
   	 		new String[] {String.valueOf(field_name), String.valueOf(g_id)}, 
   	 		null, 
   	 		null, 
   	 		null, 
   	 		null);
   	 if (cursor.moveToFirst())
   	 {
   	 	do{
   	 		f_id = cursor.getString(0);
   	 	}while(cursor.moveToNext());
   	 }
   	 cursor.close();
   	 return f_id;
   }

   /**
    * With no matching fasl, the literal "f_id" is returned.
    */
   public String fetchf_id(String f_name, String g_id)
   {
   	 String f_id = "f_id";
   	 Cursor cursor = db.query("tbl_fasl", 
   	 		new String[] {
   	 		"fasl_id"}, 
   	 		"fasl_name" + " = ? and " +
   	 		"fasl_g_id" + " = ?", 
   	 		new String[] {String.valueOf(f_name), String.valueOf(g_id)}, 
   	 		null, 
   	 		null, 
   	 		null, 
   	 		null);
   	 if (cursor.moveToFirst())
   	 {
   	 	do{
   	 		f_id = cursor.getString(0);
   	 	}while(cursor.moveToNext());
   	 }
   	 cursor.close();
   	 return f_id;
   }

   /**
    * Field name to field_id, searched across all groups, so the last of several same-named fields
    * wins. Returns "f_id" when absent.
    */
   public String fetchf_id2(String f_name)
   {
   	 String f_id = "f_id";
   	 Cursor cursor = db.query(DATABASE_FIELD, 
   	 		new String[] {
   	 		FIELD_ROWID}, 
   	 		FIELD_NAME + " = ?", 
   	 		new String[] {String.valueOf(f_name)}, 
   	 		null, 
   	 		null, 
   	 		null, 
   	 		null);
   	 if (cursor.moveToFirst())
   	 {
   	 	do{
   	 		f_id = cursor.getString(0);
   	 	}while(cursor.moveToNext());
   	 }
   	 cursor.close();
   	 return f_id;
   }
   
   /**
    * Subtitle id to its data text, or "details" when no row has that data_st_id.
    */
   public String fetch_data(String subtitr_id)
   {
   	String details = "details";
   	Cursor cursor = db.query("tbl_data", new String[]{"data"},
   	"data_st_id" + " = ?", new String[]{String.valueOf(subtitr_id)}, null, null, null,
   	null );
   	if(cursor.moveToFirst()){
   		do{
   			details = cursor.getString(0);
   		}while(cursor.moveToNext());
   	}
      cursor.close();
   	return details;
   }

   /**
    * The default "8" survives only if the cursor has no row, but MAX always returns exactly one
    * row. When no chart row has this f_id, that row holds NULL and "0" is returned. term is a text
    * column, so it is cast to an integer for MAX, which ranks "10" above "9".
    */
   public String fetch_max_term(String field_id)
   {
   	String max_term = "8";
   	Cursor cursor = db.rawQuery("SELECT MAX(CAST(" + CHART_TERM
   	+" AS INTEGER)) FROM tbl_chart WHERE f_id = ?", new String[]{String.valueOf(field_id)});
   	if(cursor.moveToFirst()){
   		do{
   			if(cursor.getString(0) == null)
   			max_term = "0";
   			else
   			max_term = cursor.getString(0);
   		}while(cursor.moveToNext());
   	}
      cursor.close();
   	return max_term;
   }

   /**
    * Builds one FaslName per tbl_fasl row of the group, with the id at column 0 and the name at
    * column 1, the order cursorToList reads. Returns an empty list when the group has none.
    */
   public List<FaslName> fetch_fasls(String group_id) throws SQLException 
   {
   	Cursor cursor = db.query("tbl_fasl", new String[]{"fasl_id", "fasl_name"},
   	"fasl_g_id" + " = ?", new String[]{String.valueOf(group_id)}, null, null, null,
   	null );
   	List<FaslName> fasls = cursorToList(cursor);
      cursor.close();
   	return fasls;
   }

   private List<FaslName> cursorToList(Cursor cursor)
   {
   	FaslName fasl;
   	List<FaslName> fasls = new ArrayList<FaslName>();
   	// Relies on the cursor being fresh at position -1, so the first moveToNext lands on row 0. If
   	// a caller moved the cursor beforehand, earlier rows would be skipped.
   	if(cursor.getCount()>0){
   	while(cursor.moveToNext()){
   		fasl = new FaslName();
   		fasl.setf_id(cursor.getString(0));
   		fasl.setf_name(cursor.getString(1));
   		fasls.add(fasl);
   		}
   		return fasls;
   	}
   	else
   	return fasls;
   }
   
   /**
    * Returns the titr_name of every tbl_titr row whose titr_f_id equals the argument, in the order
    * the query yields them.
    */
   public List<String> fetch_Titrs(String field_id)
   {
   	Cursor cursor = db.rawQuery("SELECT titr_name FROM tbl_titr WHERE titr_f_id = ?", new String[]{String.valueOf(field_id)});
   	 List<String> titrs = cursorFieldsToList(cursor);
      cursor.close();
   	return titrs;
   }
   
   /**
    * Same query as fetch_subtitrs_name, read through cursorDetailToList, which produces the same
    * list of first-column values.
    */
   public List<String> fetch_sub_titrs(String titr_id)
   {
   	Cursor cursor = db.rawQuery("SELECT subtitr_name FROM tbl_subtitr WHERE subtitr_t_id = ?", new String[]{String.valueOf(titr_id)});
   	 List<String> sub_titrs = cursorDetailToList(cursor);
      cursor.close();
   	return sub_titrs;
   }
   
   /**
    * The six projected columns are read by position 0 to 5 in cursorDetailToList_for_search, so
    * their order here must match that method. The list is empty when no course has this name
    * within this field.
    */
   public List<String> fetch_detail_for_search(String name, String field_id)
   {
   	Cursor cursor = db.query(DATABASE_CHART, new String[]{CHART_TYPE, CHART_VAHED_T,
   	CHART_VAHED_A, CHART_PISHNIYAZ, CHART_HAMNIYAZ, CHART_TERM}, CHART_NAME + " = ? and "
   	+ CHART_F_ID + " = ?",
   	new String[]{String.valueOf(name), String.valueOf(field_id)}, null, null, null, null );
   	List<String> detail = cursorDetailToList_for_search(cursor);
      cursor.close();
   	return detail;
   }
   
   /**
    * Only the first matching row is read; further rows for the same name and field are ignored,
    * and an empty cursor yields an empty list. An empty type or theory-unit value gets a fixed
    * label instead, and an empty or NULL unit count shows as 0. An empty or NULL prerequisite or
    * co-requisite shows as "ندارد" (none). The cursor is closed here.
    */
   private List<String> cursorDetailToList_for_search(Cursor cursor)
   {
   	ArrayList<String> mArrayList = new ArrayList<String>();
      if(cursor.moveToFirst())
      {
      	// A NULL type would reach equals() here, but type is declared not null in tbl_chart.
      	if(cursor.getString(0).equals("")){
      	mArrayList.add("\u0646\u0648\u0639 \u062f\u0631\u0633: \u0646\u0627\u0645\u0634\u062d\u0635");
      	}
	else{	
         mArrayList.add("نوع درس: " + cursor.getString(0));
         }
	if(TextUtils.isEmpty(cursor.getString(1))){
         mArrayList.add("واحد تئوری: 0 واحد");
	}
	else{
         mArrayList.add("واحد تئوری: " + cursor.getString(1) + " واحد");
         }
	if(TextUtils.isEmpty(cursor.getString(2))){
         mArrayList.add("واحد عملی: 0 واحد");
	}
	else{
         mArrayList.add("واحد عملی: " + cursor.getString(2) + " واحد");
         }
         mArrayList.add("پیش نیاز: " + (TextUtils.isEmpty(cursor.getString(3)) ? "ندارد" : cursor.getString(3)));
         mArrayList.add("هم نیاز: " + (TextUtils.isEmpty(cursor.getString(4)) ? "ندارد" : cursor.getString(4)));
         // Term is shown as stored, with no empty or NULL handling.
         mArrayList.add("ترم: " + cursor.getString(5));
      }
      cursor.close();
      return mArrayList;
   }
   
   /**
    * On an empty cursor, moveToFirst returns false and isAfterLast is already true, so the loop is
    * skipped and an empty list is returned. The cursor is closed before returning.
    */
   private List<String> cursorDetailToList(Cursor cursor)
   {
   	ArrayList<String> mArrayList = new ArrayList<String>();
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {
         mArrayList.add(cursor.getString(0));
         cursor.moveToNext();
      }
      cursor.close();
      return mArrayList;
   }
   
   /**
    * The search text is wrapped as "%" + search + "%" and bound as a parameter. For example,
    * search "ab" becomes "%ab%" and matches any course name in this field that contains "ab". A %
    * or _ typed by the user acts as a LIKE wildcard, and SQLite's LIKE ignores case only for ASCII
    * letters.
    */
   public List<String> fetch_dars_for_search(String fieldid, String search)
   {
   	Cursor cursor = db.rawQuery("SELECT " + CHART_NAME + " FROM tbl_chart WHERE f_id = ? and " +
   							CHART_NAME + " LIKE ?", new String[]{String.valueOf(fieldid), "%" + search + "%"} );
   	 List<String> darsha = cursorFieldsToList(cursor);
   	 cursor.close();
   	 return darsha;
   }
   
   /**
    * Returns the subtitle id of every tbl_data row whose text contains the search string, one
    * entry per matching row.
    */
   public List<String> fetch_subtitr_ids_from_search(String search)
   {
   	Cursor cursor = db.rawQuery("SELECT data_st_id FROM tbl_data WHERE data LIKE ?", new String[]{"%" + search + "%"});
   	List<String> subtitr_ids = cursorFieldsToList(cursor);
      cursor.close();
      return subtitr_ids;
   }
   
   /**
    * tbl_titr id to titr_name, with "details" when the id is absent.
    */
   public String fetch_titr_from_id(String id)
   {
   	String titr_name = "details";
   	Cursor cursor = db.query("tbl_titr", new String[] {
   			"titr_name"}, 
   			"titr_id" + " = ?", 
   			new String[] {String.valueOf(id)}, 
   			null, 
   			null, 
   			null, 
   			null);
   	if(cursor.moveToFirst()){
   		do{
   			titr_name = cursor.getString(0);
   		}while(cursor.moveToNext());
   	}
      cursor.close();
   	return titr_name;
   }
   
   /**
    * Subtitle id to its parent titr id, or "" when absent. Passing the result to
    * fetch_titr_fasl_id walks a search hit up from subtitle to titr to fasl.
    */
   public String fetch_titrs_from_subtitr(String st_id)
   {
   	String titr_id = "";
   	Cursor cursor = db.query("tbl_subtitr", new String[]{"subtitr_t_id"}, "subtitr_id" + " = ?", new String[]{String.valueOf(st_id)}, null, null, null, null );
   	if(cursor.moveToFirst()){
   		do{
   			titr_id = cursor.getString(0);
   		}while(cursor.moveToNext());
   	}
      cursor.close();
   	return titr_id;
   }
   
   /**
    * Titr id to the fasl id in titr_f_id, or "" when absent.
    */
   public String fetch_titr_fasl_id(String t_id)
   {
   	String fasl_id = "";
   	Cursor cursor = db.query("tbl_titr", new String[]{"titr_f_id"}, "titr_id" + " = ?", new String[]{String.valueOf(t_id)}, null, null, null, null );
   	if(cursor.moveToFirst()){
   		do{
   			fasl_id = cursor.getString(0);
   		}while(cursor.moveToNext());
   	}
      cursor.close();
   	return fasl_id;
   }
   
   /**
    * A titr is found by name within one fasl, since titr names alone need not be unique. Returns
    * "t_id" when absent.
    */
   public String fetch_titr_id(String t_name, String fasl_id)
   {
   	String t_id = "t_id";
   	Cursor cursor = db.rawQuery("SELECT titr_id FROM tbl_titr WHERE titr_name = ? and titr_f_id = ?", new String[]{String.valueOf(t_name), String.valueOf(fasl_id)});
   	if(cursor.moveToFirst()){
   		do{
   			t_id = cursor.getString(0);
   		}while(cursor.moveToNext());
   	}
   	cursor.close();
   	return t_id;
   }
   
   /**
    * Subtitle id to its name. This lookup also falls back to "t_id" when nothing matches.
    */
   public String fetch_subtitr_name(String st_id)
   {
   	String subtitr_name = "t_id";
   	Cursor cursor = db.rawQuery("SELECT subtitr_name FROM tbl_subtitr WHERE subtitr_id = ?", new String[]{String.valueOf(st_id)});
   	if(cursor.moveToFirst()){
   		do{
   			subtitr_name = cursor.getString(0);
   		}while(cursor.moveToNext());
   	}
   	cursor.close();
   	return subtitr_name;
   }
   
   /**
    * Subtitle name plus parent titr id to subtitr_id, or "t_id" when absent.
    */
   public String fetch_subtitr_id(String st_name, String titr_id)
   {
   	String subtitr_id = "t_id";
   	
   			Cursor cursor = db.rawQuery("SELECT subtitr_id FROM tbl_subtitr WHERE subtitr_name = ? and subtitr_t_id = ?", new String[]{String.valueOf(st_name), String.valueOf(titr_id)});
   	if(cursor.moveToFirst()){
   		do{
   			subtitr_id = cursor.getString(0);
   		}while(cursor.moveToNext());
   	}
   	cursor.close();
   	return subtitr_id;
   }
   
   /**
    * Reads the sub_titr column of tbl_details rows whose titr column equals the argument.
    */
   public List<String> fetch_sub_titr_from_titr(String titr)
   {
   	Cursor cursor = db.rawQuery("SELECT sub_titr FROM tbl_details WHERE titr = ?", new String[]{String.valueOf(titr)});
   	 List<String> darsha = cursorFieldsToList(cursor);
   	 cursor.close();
   	 return darsha;
   }
   
   public List<String> fetch_subtitrs_name(String titr_id)
   {
   	Cursor cursor = db.rawQuery("SELECT subtitr_name FROM tbl_subtitr WHERE subtitr_t_id = ?", new String[]{String.valueOf(titr_id)});
   	 List<String> subtitrs = cursorFieldsToList(cursor);
   	 cursor.close();
   	 return subtitrs;
   }
   
   /**
    * Selects the name column of tbl_details rows whose details text contains the search string.
    */
   public List<String> fetch_titrs_from_search(String search)
   {
   	Cursor cursor = db.rawQuery("SELECT name FROM tbl_details WHERE details LIKE ?", new String[]{"%" + search + "%"} );
   	List<String> darsha = cursorFieldsToList(cursor);
   	 cursor.close();
   	 return darsha;
   	 }
   
   /**
    * Same loop as cursorDetailToList: an empty cursor yields an empty list, and the cursor is
    * closed here as well as by the callers.
    */
   private List<String> cursorFieldsToList(Cursor cursor)
   {
   	ArrayList<String> mArrayList = new ArrayList<String>();
   	cursor.moveToFirst();
   	while(!cursor.isAfterLast())
   	{
         mArrayList.add(cursor.getString(0));
         cursor.moveToNext();
   	}
   	cursor.close();
   	return mArrayList;
   }
   /**
    * Returns the open cursor with group_name at column 0. The caller owns it and must close it,
    * and it is only valid while this adapter's database stays open.
    */
   public Cursor fetchAllGroup()
   {
   	Cursor cursor = db.rawQuery("SELECT group_name FROM tbl_group", null);
   	return cursor;
   }
   
   /**
    * Returns an open cursor of fasl names for one group. As with fetchAllGroup, closing it is the
    * caller's job.
    */
   public Cursor fetch_Fasls(String group)
   {
   	Cursor cursor = db.rawQuery("SELECT fasl_name FROM tbl_fasl WHERE fasl_g_id = ?", new String[]{String.valueOf(group)});
   	return cursor;
   }
}
