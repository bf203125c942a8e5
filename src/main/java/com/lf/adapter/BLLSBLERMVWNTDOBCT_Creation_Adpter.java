/*
 * Shows a list of image file paths as a scrolling set of image cards. Each position's path is
 * turned into a file Uri and loaded into that card's image view. The adapter keeps a reference to
 * the caller's list rather than a copy, so the list's size at each call decides how many cards
 * there are.
 */
package com.lf.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldabex.removeunwantedobjectphotoeraser.R;

import java.io.File;
import java.util.ArrayList;

public class BLLSBLERMVWNTDOBCT_Creation_Adpter extends RecyclerView.Adapter<BLLSBLERMVWNTDOBCT_Creation_Adpter.MyViewHolder>
{

    Context context;
    ArrayList<String> paths;

    public BLLSBLERMVWNTDOBCT_Creation_Adpter(Context context, ArrayList<String> paths)
    {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with attachToRoot false because the RecyclerView attaches the card itself when
        // it lays it out.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.blue_bells_card_creation, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        // Entries are the saved photos' file paths.
        holder.img_creation.setImageURI(Uri.fromFile(new File(paths.get(position))));
    }

    @Override
    public int getItemCount()
    {
        return paths.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView img_creation;

        public MyViewHolder(View view)
        {
            super(view);
            img_creation = view.findViewById(R.id.img_creation);
        }
    }
}
