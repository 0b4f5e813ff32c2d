/*
 * Feeds an ExpandableListView from a list of group strings and a map from each group string to its
 * child strings. Each group position is looked up in the header list, and that string is then used
 * as the key into the map for that group's children. Group rows inflate list_group and child rows
 * inflate list_item, and each row's one TextView shows its string. Both collections are kept by
 * reference, so a caller that changes them must notify the adapter.
 */
package ir.altaza.co.book.ahkam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Titles as groups (list_group rows) and, under each, the subtitles that the map holds for that
 * title's name (list_item rows).
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context _context;
	private List<String> _listDataHeader;
	/**
	 * Keyed by the exact header string. Every header needs an entry here, or getChild and
	 * getChildrenCount throw a NullPointerException on the null list that the lookup returns.
	 * Equal headers share one child list.
	 */
	private HashMap<String, List<String>> _listDataChild;

	public ExpandableListAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// This is a two-step lookup. For example, group 1 gives the header string at index 1, the
		// map gives that header's list, and child 0 is the first entry of that list.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is only the child's position within its group, so ids repeat across groups.
		// hasStableIds therefore reports false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(_context);
			// Passing attachToRoot as false uses the parent's layout params without adding the
			// row. The list adds the row itself, and a reused convertView skips the inflation.
			convertView = inflater.inflate(R.layout.list_item, parent, false);
		}
		TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
		txtListChild.setText((String) getChild(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(_context);
			convertView = inflater.inflate(R.layout.list_group, parent, false);
		}
		TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		lblListHeader.setText((String) getGroup(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they would point at other rows after the lists change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child taps reach the list's child-click listener.
		return true;
	}
}
