/*
 * Runs a text search over the database and shows the hits as an expandable list, grouped by parent
 * titr and limited to the fasl picked in two spinners. onCreate fills the group spinner first,
 * then the fasl spinner from the chosen group. It then wires up three triggers: a change in either
 * spinner and every edit of the search box. Each trigger opens a fresh DBAdapter in the shared
 * field db, turns the search text into subtitr ids, keeps those whose titr belongs to the selected
 * fasl, and rebuilds listDataHeader, listDataChild and the adapter. A child tap maps the shown
 * names back to ids and starts Details; onResume repeats the search, and onPause closes db.
 */
package ir.altaza.co.book.ahkam;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the search state in fields that every trigger overwrites, so only the most recent search's
 * lists back the visible adapter and its child-click lookups.
 */
public class Search extends Activity {

    /**
     * Reassigned to a new DBAdapter by every search and every spinner fill, so each close call
     * acts on whichever instance was assigned last.
     */
    DBAdapter db;
    /**
     * Header texts, one per distinct matching titr, in the order each titr was first met in the
     * search results; group positions in the list index into this list.
     */
    List<String> listDataHeader;
    /**
     * Maps each header text to the subtitr names that fetch_subtitrs_name returns for that titr
     * id. Because the key is the text, two titrs with the same name share one entry, and the later
     * list replaces the earlier one.
     */
    HashMap<String,List<String>> listDataChild;
    ExpandableListView expListView;
    int Count_of_dars_searched;
    private EditText search ;
    private Spinner group, fasl;
    ExpandableListAdapter listAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);


        // Created but not opened here; each spinner fill and each search below makes and opens its
        // own DBAdapter.
        db = new DBAdapter(this);
//Get Id's of widgets////

        group = (Spinner) findViewById(R.id.book);
        fasl = (Spinner) findViewById(R.id.maraje);

        search = (EditText)findViewById(R.id.etSearch);
        // Order matters: the fasl spinner reads the group spinner's current selection, so the
        // groups must be loaded first.
        addItemsOnGroupSpinner();
        addItemsOnFaslSpinner();

        // A new group choice reloads the fasl choices and then reruns the search with the current
        // box text.
        group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reloads the fasl choices for the newly chosen group before searching, so the
                // fasl text read below comes from the new group's list.
                addItemsOnFaslSpinner();
                // An empty search box skips the database entirely and shows an empty list through
                // the else branch.
                if (!search.getText().toString().equals("")) {
                    db = new DBAdapter(Search.this);
                    db.open();

                    // Turns the spinner texts into ids: the group text gives g_id, and the fasl
                    // text is looked up together with g_id to give fasl_id.
                    String groupvalue = String.valueOf(group.getSelectedItem());
                    String g_id = db.fetchg_id(groupvalue);
                    String fieldvalue = String.valueOf(fasl.getSelectedItem());
                    String fasl_id = db.fetchf_id(fieldvalue, g_id);

                    String srch = search.getText().toString();
                    // Every subtitr id the search returns, before any filtering by fasl.
                    List<String> subtitr_ids = db.fetch_subtitr_ids_from_search(srch);

                    List<String> titr_ids = new ArrayList<>();
                    for (int i = 0; i < subtitr_ids.size(); i++) {
                        // An empty string from fetch_titrs_from_subtitr means the hit is skipped.
                        String titr = db.fetch_titrs_from_subtitr(subtitr_ids.get(i));
                        if (!titr.equals("")) {
                            String titr_fasl_id = db.fetch_titr_fasl_id(titr);
                            // Only titrs whose fasl id equals the selected fasl_id are kept; the
                            // comparison is on the string form of the ids.
                            if (titr_fasl_id.equals(fasl_id)) {
                                // skip titrs already collected
                                if (titr_ids.size()!=0) {
                                    // f ends as 1 only when no collected entry equals titr. With
                                    // titr_ids [3, 5] and titr 5, j=0 sets f=1, then j=1 matches,
                                    // resets f to 0 and breaks, so 5 is not added; titr 7 leaves
                                    // f=1 and is appended. The empty-list branch is needed because
                                    // with no entries the loop never runs and f would stay 0.
                                    int f = 0;
                                    for (int j = 0; j < titr_ids.size(); j++) {
                                        if (titr_ids.get(j).equals(titr)) {
                                            f = 0;
                                            break;
                                        } else f = 1;
                                    }
                                    if (f == 1) {
                                        titr_ids.add(titr);
                                    }
                                }else {
                                    titr_ids.add(titr);
                                }
                            }
                        }
                    }
                    // Fresh collections for every search, so the new adapter never mixes old and
                    // new results.
                    listDataHeader = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    for (int i = 0; i < titr_ids.size(); i++) {
                        // Header i is the display name of titr_ids[i]; the next loop relies on
                        // this same index to pair each header with its children.
                        String t_name = db.fetch_titr_from_id(titr_ids.get(i));
                        listDataHeader.add(t_name);
                    }
                    for (int i = 0; i < titr_ids.size(); i++) {
                        List<String> subtitrs = db.fetch_subtitrs_name(titr_ids.get(i));
                        listDataChild.put(listDataHeader.get(i), subtitrs);
                    }

                    //  get the listview///
                    expListView = (ExpandableListView) findViewById(R.id.lvExpSearch);

                    // A new adapter is built over the fresh lists each time, replacing the
                    // previous one on the list view.
                    listAdapter = new ExpandableListAdapter(Search.this, listDataHeader, listDataChild);

                    // setting list adapter
                    expListView.setAdapter(listAdapter);

                    // Listview Group click listener
                    expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                        // Returning false leaves the click unconsumed, so the list performs its
                        // default expand or collapse.
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v,
                                                    int groupPosition, long id) {
                            return false;
                        }
                    });

                    // Listview on child click listener
                    expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v,
                                                    int groupPosition, int childPosition, long id) {
                            // Reopens db because the search closed it after building the list; db
                            // here is whatever DBAdapter the field holds at tap time.
                            db.open();
                            String titr_name = listDataHeader.get(groupPosition);
                            // The adapter holds only names, so ids are recovered: the titr name
                            // together with the fasl_id captured from this search gives titr_id,
                            // and the subtitr name within that titr gives the id passed on.
                            String titr_id = db.fetch_titr_id(titr_name, fasl_id);
                            // The child lookup goes through the header text, matching how
                            // listDataChild was keyed.
                            String sub_titr_name = listDataChild.get(listDataHeader.get(groupPosition))
                                    .get(childPosition);
                            String subtitr_id = db.fetch_subtitr_id(sub_titr_name, titr_id);
                            Intent go = new Intent(Search.this, Details.class);
                            // Details receives the subtitr id and the titr name as string extras
                            // under these two keys.
                            go.putExtra("subtitr_id", subtitr_id);
                            go.putExtra("titr_name", titr_name);
                            startActivity(go);
                            return false;
                        }
                    });
                    // Closed once the list is built; the child-click handler opens it again when
                    // needed.
                    db.close();
                }
                else
                {
                    // With an empty box, the list gets an adapter over empty collections, so
                    // earlier results disappear.
                    expListView = (ExpandableListView) findViewById(R.id.lvExpSearch);
                    listDataHeader = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    listAdapter = new ExpandableListAdapter(Search.this, listDataHeader, listDataChild);
                    expListView.setAdapter(listAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs the same search as the group listener, but does not reload the fasl choices, since
        // only the fasl within the current group changed.
        fasl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!search.getText().toString().equals("")) {
                    // A new DBAdapter is opened for this search and replaces the one held in db.
                    db = new DBAdapter(Search.this);
                    db.open();

                    String groupvalue = String.valueOf(group.getSelectedItem());
                    String g_id = db.fetchg_id(groupvalue);
                    String fieldvalue = String.valueOf(fasl.getSelectedItem());
                    String fasl_id = db.fetchf_id(fieldvalue, g_id);

                    String srch = search.getText().toString();
                    // The raw box text is passed to the search as typed.
                    List<String> subtitr_ids = db.fetch_subtitr_ids_from_search(srch);

                    List<String> titr_ids = new ArrayList<>();
                    for (int i = 0; i < subtitr_ids.size(); i++) {
                        String titr = db.fetch_titrs_from_subtitr(subtitr_ids.get(i));
                        if (!titr.equals("")) {
                            String titr_fasl_id = db.fetch_titr_fasl_id(titr);
                            if (titr_fasl_id.equals(fasl_id)) {
                                // skip titrs already collected
                                if (titr_ids.size()!=0) {
                                    // Same duplicate check as above: a titr is appended only when
                                    // no collected entry equals it.
                                    int f = 0;
                                    for (int j = 0; j < titr_ids.size(); j++) {
                                        if (titr_ids.get(j).equals(titr)) {
                                            f = 0;
                                            break;
                                        } else f = 1;
                                    }
                                    if (f == 1) {
                                        titr_ids.add(titr);
                                    }
                                }else {
                                    titr_ids.add(titr);
                                }
                            }
                        }
                    }
                    // Rebuilt from scratch; header i and child list i come from the same titr id.
                    listDataHeader = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    for (int i = 0; i < titr_ids.size(); i++) {
                        String t_name = db.fetch_titr_from_id(titr_ids.get(i));
                        listDataHeader.add(t_name);
                    }
                    for (int i = 0; i < titr_ids.size(); i++) {
                        List<String> subtitrs = db.fetch_subtitrs_name(titr_ids.get(i));
                        listDataChild.put(listDataHeader.get(i), subtitrs);
                    }

                    //  get the listview///
                    expListView = (ExpandableListView) findViewById(R.id.lvExpSearch);

                    // The previous adapter and listeners are replaced, so clicks resolve against
                    // this search's lists and fasl_id.
                    listAdapter = new ExpandableListAdapter(Search.this, listDataHeader, listDataChild);

                    // setting list adapter
                    expListView.setAdapter(listAdapter);

                    // Listview Group click listener
                    expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v,
                                                    int groupPosition, long id) {
                            return false;
                        }
                    });

                    // Listview on child click listener
                    expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v,
                                                    int groupPosition, int childPosition, long id) {
                            // Opens db again, because the search closed it; the names are then
                            // turned back into ids for Details.
                            db.open();
                            String titr_name = listDataHeader.get(groupPosition);
                            String titr_id = db.fetch_titr_id(titr_name, fasl_id);
                            String sub_titr_name = listDataChild.get(listDataHeader.get(groupPosition))
                                    .get(childPosition);
                            String subtitr_id = db.fetch_subtitr_id(sub_titr_name, titr_id);
                            Intent go = new Intent(Search.this, Details.class);
                            go.putExtra("subtitr_id", subtitr_id);
                            go.putExtra("titr_name", titr_name);
                            startActivity(go);
                            return false;
                        }
                    });
                    db.close();
                }
                else
                {
                    // Clears the list when the box is empty, just as in the group listener.
                    expListView = (ExpandableListView) findViewById(R.id.lvExpSearch);
                    listDataHeader = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    listAdapter = new ExpandableListAdapter(Search.this, listDataHeader, listDataChild);
                    expListView.setAdapter(listAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // All three TextWatcher callbacks run the full search, so one edit can query the database
        // up to three times, and the last pass decides what stays on screen.
        search.addTextChangedListener(new TextWatcher(){
            public void onTextChanged(CharSequence s, int start, int before, int count){
                if(!search.getText().toString().equals("")) {
                    db = new DBAdapter(Search.this);
                    db.open();

                    // The spinner selections are read at the moment of the edit, so typing always
                    // searches within the currently selected fasl.
                    String groupvalue = String.valueOf(group.getSelectedItem());
                    String g_id = db.fetchg_id(groupvalue);
                    String fieldvalue = String.valueOf(fasl.getSelectedItem());
                    String fasl_id = db.fetchf_id(fieldvalue, g_id);

                    String srch = search.getText().toString();
                    List<String> subtitr_ids = db.fetch_subtitr_ids_from_search(srch);

                    // Distinct titrs in first-seen order, gathered from the subtitr hits.
                    List<String> titr_ids = new ArrayList<>();
                    for (int i = 0; i < subtitr_ids.size(); i++) {
                        String titr = db.fetch_titrs_from_subtitr(subtitr_ids.get(i));
                        if (!titr.equals("")) {
                            String titr_fasl_id = db.fetch_titr_fasl_id(titr);
                            if (titr_fasl_id.equals(fasl_id)) {
                                // skip titrs already collected
                                if (titr_ids.size()!=0) {
                                    // f turns 1 when an entry differs and back to 0 on a match, so
                                    // only a titr absent from the list is appended.
                                    int f = 0;
                                    for (int j = 0; j < titr_ids.size(); j++) {
                                        if (titr_ids.get(j).equals(titr)) {
                                            f = 0;
                                            break;
                                        } else f = 1;
                                    }
                                    if (f == 1) {
                                        titr_ids.add(titr);
                                    }
                                }else {
                                    titr_ids.add(titr);
                                }
                            }
                        }
                    }
                    // The results of the previous callback are discarded here.
                    listDataHeader = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    for (int i = 0; i < titr_ids.size(); i++) {
                        String t_name = db.fetch_titr_from_id(titr_ids.get(i));
                        listDataHeader.add(t_name);
                    }
                    for (int i = 0; i < titr_ids.size(); i++) {
                        List<String> subtitrs = db.fetch_subtitrs_name(titr_ids.get(i));
                        listDataChild.put(listDataHeader.get(i), subtitrs);
                    }

                    //  get the listview///
                    expListView = (ExpandableListView) findViewById(R.id.lvExpSearch);

                    // Listeners are re-set on each pass so they capture this pass's fasl_id.
                    listAdapter = new ExpandableListAdapter(Search.this, listDataHeader, listDataChild);

                    // setting list adapter
                    expListView.setAdapter(listAdapter);

                    // Listview Group click listener
                    expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v,
                                                    int groupPosition, long id) {
                            return false;
                        }
                    });

                    // Listview on child click listener
                    expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v,
                                                    int groupPosition, int childPosition, long id) {
                            // Recovers titr_id and subtitr_id from the tapped names before
                            // starting Details.
                            db.open();
                            String titr_name = listDataHeader.get(groupPosition);
                            String titr_id = db.fetch_titr_id(titr_name, fasl_id);
                            String sub_titr_name = listDataChild.get(listDataHeader.get(groupPosition))
                                    .get(childPosition);
                            String subtitr_id = db.fetch_subtitr_id(sub_titr_name, titr_id);
                            Intent go = new Intent(Search.this, Details.class);
                            go.putExtra("subtitr_id", subtitr_id);
                            go.putExtra("titr_name", titr_name);
                            startActivity(go);
                            return false;
                        }
                    });
                    db.close();
                }
                else
                {
                    // Deleting the last character lands here and empties the list.
                    expListView = (ExpandableListView) findViewById(R.id.lvExpSearch);
                    listDataHeader = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    listAdapter = new ExpandableListAdapter(Search.this, listDataHeader, listDataChild);
                    expListView.setAdapter(listAdapter);
                }
            }
            // getText still holds the text before the edit at this point, so this pass searches
            // the old string; onTextChanged and afterTextChanged then replace its lists.
            public void beforeTextChanged(CharSequence s, int start, int count, int after){
                if(!search.getText().toString().equals("")) {
                    db = new DBAdapter(Search.this);
                    db.open();

                    String groupvalue = String.valueOf(group.getSelectedItem());
                    String g_id = db.fetchg_id(groupvalue);
                    String fieldvalue = String.valueOf(fasl.getSelectedItem());
                    String fasl_id = db.fetchf_id(fieldvalue, g_id);

                    String srch = search.getText().toString();
                    List<String> subtitr_ids = db.fetch_subtitr_ids_from_search(srch);

                    // Same filtering by fasl and the same removal of duplicates as in the other
                    // triggers.
                    List<String> titr_ids = new ArrayList<>();
                    for (int i = 0; i < subtitr_ids.size(); i++) {
                        String titr = db.fetch_titrs_from_subtitr(subtitr_ids.get(i));
                        if (!titr.equals("")) {
                            String titr_fasl_id = db.fetch_titr_fasl_id(titr);
                            if (titr_fasl_id.equals(fasl_id)) {
                                // skip titrs already collected
                                if (titr_ids.size()!=0) {
                                    int f = 0;
                                    for (int j = 0; j < titr_ids.size(); j++) {
                                        if (titr_ids.get(j).equals(titr)) {
                                            f = 0;
                                            break;
                                        } else f = 1;
                                    }
                                    if (f == 1) {
                                        titr_ids.add(titr);
                                    }
                                }else {
                                    titr_ids.add(titr);
                                }
                            }
                        }
                    }
                    // Headers and children are paired by index, as in the other triggers.
                    listDataHeader = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    for (int i = 0; i < titr_ids.size(); i++) {
                        String t_name = db.fetch_titr_from_id(titr_ids.get(i));
                        listDataHeader.add(t_name);
                    }
                    for (int i = 0; i < titr_ids.size(); i++) {
                        List<String> subtitrs = db.fetch_subtitrs_name(titr_ids.get(i));
                        listDataChild.put(listDataHeader.get(i), subtitrs);
                    }

                    //  get the listview///
                    expListView = (ExpandableListView) findViewById(R.id.lvExpSearch);

                    listAdapter = new ExpandableListAdapter(Search.this, listDataHeader, listDataChild);

                    // setting list adapter
                    expListView.setAdapter(listAdapter);

                    // Listview Group click listener
                    expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v,
                                                    int groupPosition, long id) {
                            return false;
                        }
                    });

                    // Listview on child click listener
                    expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v,
                                                    int groupPosition, int childPosition, long id) {
                            // Reopens db, then maps the tapped header and child names back to ids.
                            db.open();
                            String titr_name = listDataHeader.get(groupPosition);
                            String titr_id = db.fetch_titr_id(titr_name, fasl_id);
                            String sub_titr_name = listDataChild.get(listDataHeader.get(groupPosition))
                                    .get(childPosition);
                            String subtitr_id = db.fetch_subtitr_id(sub_titr_name, titr_id);
                            Intent go = new Intent(Search.this, Details.class);
                            go.putExtra("subtitr_id", subtitr_id);
                            go.putExtra("titr_name", titr_name);
                            startActivity(go);
                            return false;
                        }
                    });
                    db.close();
                }
                else
                {
                    // Empty text before the edit also shows an empty list.
                    expListView = (ExpandableListView) findViewById(R.id.lvExpSearch);
                    listDataHeader = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    listAdapter = new ExpandableListAdapter(Search.this, listDataHeader, listDataChild);
                    expListView.setAdapter(listAdapter);
                }
            }
            // Runs last for an edit, so the lists built here are the ones left on screen.
            public void afterTextChanged(Editable s){
                if(!search.getText().toString().equals("")) {
                    db = new DBAdapter(Search.this);
                    db.open();

                    String groupvalue = String.valueOf(group.getSelectedItem());
                    String g_id = db.fetchg_id(groupvalue);
                    String fieldvalue = String.valueOf(fasl.getSelectedItem());
                    String fasl_id = db.fetchf_id(fieldvalue, g_id);

                    String srch = search.getText().toString();
                    List<String> subtitr_ids = db.fetch_subtitr_ids_from_search(srch);

                    List<String> titr_ids = new ArrayList<>();
                    for (int i = 0; i < subtitr_ids.size(); i++) {
                        // Subtitr hits that yield an empty titr string are dropped.
                        String titr = db.fetch_titrs_from_subtitr(subtitr_ids.get(i));
                        if (!titr.equals("")) {
                            String titr_fasl_id = db.fetch_titr_fasl_id(titr);
                            if (titr_fasl_id.equals(fasl_id)) {
                                // skip titrs already collected
                                if (titr_ids.size()!=0) {
                                    int f = 0;
                                    for (int j = 0; j < titr_ids.size(); j++) {
                                        if (titr_ids.get(j).equals(titr)) {
                                            f = 0;
                                            break;
                                        } else f = 1;
                                    }
                                    if (f == 1) {
                                        titr_ids.add(titr);
                                    }
                                }else {
                                    titr_ids.add(titr);
                                }
                            }
                        }
                    }
                    listDataHeader = new ArrayList<>();
                    listDataChild = new HashMap<>();

                    // One header per collected titr id, in collection order.
                    for (int i = 0; i < titr_ids.size(); i++) {
                        String t_name = db.fetch_titr_from_id(titr_ids.get(i));
                        listDataHeader.add(t_name);
                    }
                    for (int i = 0; i < titr_ids.size(); i++) {
                        List<String> subtitrs = db.fetch_subtitrs_name(titr_ids.get(i));
                        listDataChild.put(listDataHeader.get(i), subtitrs);
                    }

                    //  get the listview///
                    expListView = (ExpandableListView) findViewById(R.id.lvExpSearch);

                    listAdapter = new ExpandableListAdapter(Search.this, listDataHeader, listDataChild);

                    // setting list adapter
                    expListView.setAdapter(listAdapter);

                    // Listview Group click listener
                    expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v,
                                                    int groupPosition, long id) {
                            return false;
                        }
                    });

                    // Listview on child click listener
                    expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v,
                                                    int groupPosition, int childPosition, long id) {
                            // The captured fasl_id ties the titr name lookup to the fasl selected
                            // when this list was built.
                            db.open();
                            String titr_name = listDataHeader.get(groupPosition);
                            String titr_id = db.fetch_titr_id(titr_name, fasl_id);
                            String sub_titr_name = listDataChild.get(listDataHeader.get(groupPosition))
                                    .get(childPosition);
                            String subtitr_id = db.fetch_subtitr_id(sub_titr_name, titr_id);
                            Intent go = new Intent(Search.this, Details.class);
                            go.putExtra("subtitr_id", subtitr_id);
                            go.putExtra("titr_name", titr_name);
                            startActivity(go);
                            return false;
                        }
                    });
                    db.close();
                }
                else
                {
                    // An empty box after the edit leaves an empty list.
                    expListView = (ExpandableListView) findViewById(R.id.lvExpSearch);
                    listDataHeader = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    listAdapter = new ExpandableListAdapter(Search.this, listDataHeader, listDataChild);
                    expListView.setAdapter(listAdapter);
                }
            }
        });

        // Acts on the DBAdapter last assigned to db, the one made by addItemsOnFaslSpinner.
        db.close();
    }

    /**
     * Loads the first column of every row from fetchAllGroup into the group spinner. moveToFirst
     * returns false on an empty cursor, so no rows give an empty list; the selection is then null,
     * and later String.valueOf calls turn it into the text "null".
     */
    public void addItemsOnGroupSpinner() {

        group = (Spinner) findViewById(R.id.book);
        List<String> list = new ArrayList<String>();

        db= new DBAdapter(this);
        db.open();

        Cursor d=db.fetchAllGroup();

        // looping through all rows and adding to list
        if (d.moveToFirst()) {
            do {

                list.add(d.getString(0));

            } while (d.moveToNext());
        }
        // closing connection
        d.close();
        db.close();

        // spinnertext styles the closed spinner, and spinnertext_open styles each row of the
        // opened drop-down.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinnertext, list);
        dataAdapter.setDropDownViewResource(R.layout.spinnertext_open);
        group.setAdapter(dataAdapter);
    }

    /**
     * Fills the fasl spinner with the first column of fetch_Fasls for the currently selected
     * group, so it must run after the group spinner has an adapter; the group listener calls it
     * again on each group change.
     */
    public void addItemsOnFaslSpinner() {

        fasl = (Spinner) findViewById(R.id.maraje);
        List<String> list = new ArrayList<String>();

        db= new DBAdapter(this);
        db.open();
        String groupvalue, groupid;
//Get the Values in Group Spinner///
        groupvalue= String.valueOf(group.getSelectedItem());
        groupid=db.fetchg_id(groupvalue);

        // The group id from fetchg_id chooses which fasl rows are listed; with no rows the fasl
        // spinner is left empty.
        Cursor d=db.fetch_Fasls(groupid);

        // looping through all rows and adding to list
        if (d.moveToFirst()) {
            do {

                list.add(d.getString(0));

            } while (d.moveToNext());
        }

        // closing connection
        d.close();
        db.close();

        // Same layout pair as the group spinner, so both spinners look alike.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinnertext, list);
        dataAdapter.setDropDownViewResource(R.layout.spinnertext_open);
        fasl.setAdapter(dataAdapter);

    }

    /**
     * Closes db when the screen leaves the foreground, for example when a child tap starts
     * Details.
     */
    @Override
    protected void onPause() {
        super.onPause();

        db.close();
        Log.i("DBAdapter", "database baste shod!");
    }

    /**
     * Repeats the search from the current box and spinner values, so the list is rebuilt on return
     * from Details. It also runs right after onCreate, where an empty box gives the empty list.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(!search.getText().toString().equals("")) {
            db = new DBAdapter(Search.this);
            db.open();

            String groupvalue = String.valueOf(group.getSelectedItem());
            String g_id = db.fetchg_id(groupvalue);
            String fieldvalue = String.valueOf(fasl.getSelectedItem());
            String fasl_id = db.fetchf_id(fieldvalue, g_id);

            String srch = search.getText().toString();
            List<String> subtitr_ids = db.fetch_subtitr_ids_from_search(srch);

            // Distinct titrs from the hits that belong to the selected fasl.
            List<String> titr_ids = new ArrayList<>();
            for (int i = 0; i < subtitr_ids.size(); i++) {
                String titr = db.fetch_titrs_from_subtitr(subtitr_ids.get(i));
                if (!titr.equals("")) {
                    String titr_fasl_id = db.fetch_titr_fasl_id(titr);
                    if (titr_fasl_id.equals(fasl_id)) {
                        // skip titrs already collected
                        if (titr_ids.size()!=0) {
                            // Appends titr only if no earlier entry equals it; an empty list takes
                            // the first titr directly.
                            int f = 0;
                            for (int j = 0; j < titr_ids.size(); j++) {
                                if (titr_ids.get(j).equals(titr)) {
                                    f = 0;
                                    break;
                                } else f = 1;
                            }
                            if (f == 1) {
                                titr_ids.add(titr);
                            }
                        }else {
                            titr_ids.add(titr);
                        }
                    }
                }
            }
            // New header and child collections replace the ones from before the pause.
            listDataHeader = new ArrayList<>();
            listDataChild = new HashMap<>();

            for (int i = 0; i < titr_ids.size(); i++) {
                String t_name = db.fetch_titr_from_id(titr_ids.get(i));
                listDataHeader.add(t_name);
            }
            for (int i = 0; i < titr_ids.size(); i++) {
                List<String> subtitrs = db.fetch_subtitrs_name(titr_ids.get(i));
                listDataChild.put(listDataHeader.get(i), subtitrs);
            }

            //  get the listview///
            expListView = (ExpandableListView) findViewById(R.id.lvExpSearch);

            // The rebuilt adapter drives the list view and the click handler below.
            listAdapter = new ExpandableListAdapter(Search.this, listDataHeader, listDataChild);

            // setting list adapter
            expListView.setAdapter(listAdapter);

            // Listview Group click listener
            expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    return false;
                }
            });

            // Listview on child click listener
            expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v,
                                            int groupPosition, int childPosition, long id) {
                    // The same id recovery as in the listeners: titr name plus fasl_id, then
                    // subtitr name within that titr.
                    db.open();
                    String titr_name = listDataHeader.get(groupPosition);
                    String titr_id = db.fetch_titr_id(titr_name, fasl_id);
                    String sub_titr_name = listDataChild.get(listDataHeader.get(groupPosition))
                            .get(childPosition);
                    String subtitr_id = db.fetch_subtitr_id(sub_titr_name, titr_id);
                    Intent go = new Intent(Search.this, Details.class);
                    go.putExtra("subtitr_id", subtitr_id);
                    go.putExtra("titr_name", titr_name);
                    startActivity(go);
                    return false;
                }
            });
            db.close();
        }
        else
        {
            // An empty box on resume shows an empty list.
            expListView = (ExpandableListView) findViewById(R.id.lvExpSearch);
            listDataHeader = new ArrayList<>();
            listDataChild = new HashMap<>();
            listAdapter = new ExpandableListAdapter(Search.this, listDataHeader, listDataChild);
            expListView.setAdapter(listAdapter);
        }
    }
    /**
     * finish closes the screen, then overridePendingTransition swaps the default exit animation
     * for the push_left pair.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

}
