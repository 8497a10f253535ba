/*
 * Fills a list of level titles. Each row is freshly inflated from the given layout, shows the list
 * entry at its index as text, and picks a level picture by that index. The list entries must be
 * CharSequence values, since each one is cast to that type.
 */
package fenvovex.learnenglishvialistening.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import fenvovex.learnenglishvialistening.R;

public class LevelAdapter extends ArrayAdapter {
	private Activity activity;
	private int resourceId;
	ArrayList lessons;
	public Context context;
	boolean enabled = false;

	public LevelAdapter(Activity activity, int resourceId, ArrayList lessons) {
		super(activity, resourceId, lessons);

		this.activity = activity;
		this.context = activity;
		this.resourceId = resourceId;
		this.lessons = lessons;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 View view = activity.getLayoutInflater().inflate(resourceId, null);
		 ImageView imageView = (ImageView)view.findViewById(R.id.iv_alllesson);
		 TextView textView = (TextView) view.findViewById(R.id.tv_all_lesson_listview_item);
		 textView.setText((CharSequence) lessons.get(position));
		 // Indexes 0 to 5 map to level_1 through level_6, so index 3 shows level_4. A seventh or
		 // later row keeps whatever image the layout itself sets.
		 switch(position){
		 	case 0: imageView.setImageResource(R.drawable.level_1);
		 			break;
		 	case 1: imageView.setImageResource(R.drawable.level_2);
					break;
		 	case 2: imageView.setImageResource(R.drawable.level_3);
					break;
		 	case 3: imageView.setImageResource(R.drawable.level_4);
					break;
		 	case 4: imageView.setImageResource(R.drawable.level_5);
					break;
		 	case 5: imageView.setImageResource(R.drawable.level_6);
					break;
		 }
		
		return view;
	}

}
