/*
 * Binds MenuItem entries to rows of a drawer list and reuses recycled rows through a holder stored
 * in each row's tag. For each position, getView picks one of three looks: an indented bold submenu
 * entry, a short shaded separator with smaller text, or a plain bold item. It then loads the
 * item's icon with Picasso or shows a placeholder. Text and background colors come from theme
 * attributes read by getColorAttr.
 */
package com.rp.radicalpadel;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rp.radicalpadel.lazylist.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 *
 * Adaptador de los elementos del menú para la ListView
 */
public class MenuAdapter extends ArrayAdapter<MenuItem> {

    Context context;
    int layoutResourceId;
    ArrayList<MenuItem> data= null;
    private ImageLoader imageLoader;

    public MenuAdapter(Context context, int layoutResourceId, ArrayList<MenuItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;

        imageLoader=new ImageLoader(this.context);

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        DirHolder holder = null;

        if(row == null)
        {
            // The context is cast to Activity to get its inflater, so the adapter must be built
            // with an Activity context or this line throws ClassCastException.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new DirHolder();
            holder.relativeLayout= row.findViewById(R.id.relativeLayout_drawerListItem);
            holder.imgIcon = row.findViewById(R.id.icon);
            holder.txtItem = row.findViewById(R.id.row_title);

            // Storing the holder in the tag lets a recycled row skip the findViewById lookups on
            // later calls.
            row.setTag(holder);
        }
        else
        {
            holder = (DirHolder)row.getTag();
        }

        MenuItem mi = data.get(position);

        // estableciendo la vista para sub-menu de altura diferente
        ViewGroup.LayoutParams layoutParams=row.getLayoutParams();
        // Converts 25dp to pixels for separator rows: at a density of 2.0 this gives 50 pixels,
        // truncated by the int cast.
        int heightInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());

        // Every row first gets the 35dp height (70 pixels at density 2.0) so a recycled separator
        // row does not keep its shorter height; the params can be null before the row is attached.
        if(layoutParams!=null)
            layoutParams.height= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics());

        // Padding is reset to 6 raw pixels on each bind because a recycled submenu row would
        // otherwise keep its 25dp indent.
        holder.relativeLayout.setPadding(6, 0, 0, 0);

        Log.v("Menu","Texto:'"+mi.itemMenu+"'");

        if(mi.isSubMenu) {

            holder.relativeLayout.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics()), 0, 0, 0);

            holder.txtItem.setText(mi.itemMenu);
            holder.txtItem.setTypeface(null, Typeface.BOLD);
            holder.txtItem.setTextColor(getColorAttr(context, R.attr.colorPrimaryLight_text));

            // The transparent background clears the primary color that a recycled separator row
            // may still carry.
            row.setBackgroundColor(Color.TRANSPARENT);
        }
        else if(mi.separator)
        {
            holder.txtItem.setText(mi.itemMenu);
            holder.txtItem.setTextSize(12);
            holder.txtItem.setTypeface(null, Typeface.NORMAL);
            holder.txtItem.setTextColor(getColorAttr(context, R.attr.colorPrimaryLight_text));

            if(layoutParams!=null)
                layoutParams.height=heightInPixels;

            row.setBackgroundColor(getColorAttr(context, R.attr.colorPrimary));
        }
        else {

            holder.txtItem.setText(mi.itemMenu);
            holder.txtItem.setTextSize(15);
            holder.txtItem.setTypeface(null, Typeface.BOLD);

            holder.txtItem.setTextColor(getColorAttr(context, R.attr.colorPrimaryLight_text));

            row.setBackgroundColor(Color.TRANSPARENT);
        }

        // An icon counts as present only when it is non-null and non-empty; the string is handed
        // to Picasso as the image location.
        if(mi.icon != null && mi.icon.length()>0){
            holder.imgIcon.setVisibility(View.VISIBLE);
            Picasso.get().load(mi.icon).into(holder.imgIcon);
        }
        else {
            holder.imgIcon.setVisibility(View.VISIBLE);
            // A load still pending for the row's previous item must not overwrite the placeholder
            Picasso.get().cancelRequest(holder.imgIcon);
            holder.imgIcon.setImageResource(R.drawable.no_disponible_row);
        }


        return row;
    }

    /**
     * Holds the three child views found once when the row is inflated.
     */
    static class DirHolder
    {
        RelativeLayout relativeLayout;
        ImageView imgIcon;
        TextView txtItem;
    }

    public float getItemHeight() {

        TypedValue typedValue = new TypedValue();
        DisplayMetrics dm = new DisplayMetrics();

        context.getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, typedValue, true);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);

        TypedValue.complexToDimension(typedValue.data, dm);

        // Returns the constant 150 / 1.35, about 111.11.
        return (float) (150 / 1.35);
    }

    /**
     * Resolves one color attribute through the context's styled attributes into an ARGB int, and
     * falls back to 0 (fully transparent) when no color is found.
     */
    public int getColorAttr(Context context, int attr){
        TypedValue typedValue = new TypedValue();
        TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[] { attr });
        int color = a.getColor(0, 0);
        // Recycling hands the TypedArray back to the framework, so it must not be read after this
        // call.
        a.recycle();
        return color;
    }
}
