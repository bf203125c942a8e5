/*
 * Shows sticker images from an array of drawable resource ids, sizes each cell from the screen
 * dimensions read once in the constructor, and reports a tapped sticker's index to the hosting
 * editing screen.
 */
package com.lf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peldabex.removeunwantedobjectphotoeraser.Blue_Bells_Edit_Image;
import com.peldabex.removeunwantedobjectphotoeraser.R;

public class BLLSBLERMVWNTDOBCT_StickerAdapter extends RecyclerView.Adapter<BLLSBLERMVWNTDOBCT_StickerAdapter.MyViewHolder>
{

    Context context;
    /**
     * Drawable resource ids; an item's index here is also the value sent back when it is tapped.
     */
    int[] stickerarr;
    DisplayMetrics metrics;
    int screenheight, screenwidth;

    public BLLSBLERMVWNTDOBCT_StickerAdapter(Context context, int[] stickerarr)
    {

        this.context = context;

        this.stickerarr = stickerarr;

        // Screen size is read only once, so holders created later keep these values even if the
        // display size changes.
        metrics = context.getResources().getDisplayMetrics();
        screenheight = metrics.heightPixels;
        screenwidth = metrics.widthPixels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.blue_bells_card_sticker, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {
        holder.img_sticker.setImageResource(stickerarr[position]);

        // The bound position goes back to the context, which must be a Blue_Bells_Edit_Image or
        // the cast throws ClassCastException.
        holder.img_sticker.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((Blue_Bells_Edit_Image) context).getSticker(position);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return stickerarr.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout relative_main;
        ImageView img_sticker;

        public MyViewHolder(View view)
        {
            super(view);

            relative_main=view.findViewById(R.id.relative_main);
            img_sticker = view.findViewById(R.id.img_sticker);

            // This cast requires the parent of relative_main to be a LinearLayout, and each cell
            // becomes a square one third of the screen width.
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) relative_main.getLayoutParams();
            params.width = screenwidth/3;
            params.height= screenwidth/3;
            params.gravity= Gravity.CENTER;
            relative_main.setLayoutParams(params);

            RelativeLayout.LayoutParams params1= (RelativeLayout.LayoutParams) img_sticker.getLayoutParams();
            // The size scales from a 1080x1920 reference: on a 720x1280 screen, 200*720/1080 and
            // 200*1280/1920 both give 133 px, and multiplying first keeps precision in the integer
            // division.
            params1.width = 200*screenwidth/1080;
            params1.height= 200*screenheight/1920;

            params1.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
            img_sticker.setLayoutParams(params1);

        }
    }
}
