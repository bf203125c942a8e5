/*
 * Shows a row of ready-made effect thumbnails and turns a tap on one into a call to the effects
 * screen's set_Effects with that thumbnail's position. The context given to the constructor is
 * also the receiver of those taps. It is cast to Blue_Bells_Insta_Effects on every tap, so a tap
 * throws a ClassCastException for any other kind of context. The list is kept by reference, so its
 * size at each call decides how many thumbnails there are.
 */
package com.lf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldabex.removeunwantedobjectphotoeraser.Blue_Bells_Insta_Effects;
import com.peldabex.removeunwantedobjectphotoeraser.R;

import java.util.ArrayList;

public class BLLSBLERMVWNTDOBCT_InstaEffects_Adapter extends RecyclerView.Adapter<BLLSBLERMVWNTDOBCT_InstaEffects_Adapter.MyViewHolder>
{

    Context context;
    ArrayList<Bitmap> thumbnails;

    public BLLSBLERMVWNTDOBCT_InstaEffects_Adapter(Context context, ArrayList<Bitmap> thumbnails)
    {
        this.context = context;
        this.thumbnails = thumbnails;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.blue_bells_card_effect, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * position is final so the anonymous click listener below can capture it; a tap reports the
     * index this holder was bound with.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        holder.img_effect.setImageBitmap(thumbnails.get(position));

        // The context passed in must be a Blue_Bells_Insta_Effects.
        holder.img_effect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((Blue_Bells_Insta_Effects) context).set_Effects(position);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return thumbnails.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView img_effect;

        public MyViewHolder(View view)
        {
            super(view);
            img_effect = view.findViewById(R.id.img_effect);
        }
    }
}
