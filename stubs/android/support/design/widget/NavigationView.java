/*
 * Stand-in for the design library's NavigationView: a column of tappable rows, one for each item
 * of the menu that app:menu names.
 */
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem menuItem);
    }

    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        int menuAttr = context.getResources().getIdentifier("menu", "attr", context.getPackageName());
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{menuAttr});
        int menuRes = values.getResourceId(0, 0);
        values.recycle();
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            addRow(context, menu.getItem(i));
        }
    }

    private void addRow(Context context, final MenuItem item) {
        TextView row = new TextView(context);
        row.setText(item.getTitle());
        row.setTextSize(18);
        row.setTextColor(Color.BLACK);
        row.setPadding(32, 32, 32, 32);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean the listener returns is dropped and no row is ever shown as checked;
                // the design library's NavigationView marks the item selected when the listener
                // returns true.
                if (listener != null) listener.onNavigationItemSelected(item);
            }
        });
        addView(row);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
