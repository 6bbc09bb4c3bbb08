/*
 * Feeds blog cards into a RecyclerView, one card per Blog_Model.Data entry. onBindViewHolder
 * passes the entry's image, title and HTML content to BlogViewHolder.setImage, which loads the
 * picture and fills the two text views. It then sets a click listener on the card that opens
 * Blog_Detail_Activity, passing the entry's id under the extra "Bid".
 */
package app.sehat.SK_Finway.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.sehat.SK_Finway.Activity.Blog_Detail_Activity;
import app.sehat.SK_Finway.Models.Blog_Model;
import app.sehat.SK_Finway.R;
import app.sehat.SK_Finway.utils.Utils;

import java.util.List;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.BlogViewHolder> {

    /**
     * Used both to start Blog_Detail_Activity and as the context for the image loader in
     * BlogViewHolder.
     */
    private Activity context;
    private List<Blog_Model.Data> blogItems;
    private ViewPager2 blogviewPager;

    public BlogAdapter(Activity context, List<Blog_Model.Data> blogItems, ViewPager2 blogviewPager) {
        this.context = context;
        this.blogItems = blogItems;
        this.blogviewPager = blogviewPager;
    }

    @NonNull
    @Override
    public BlogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlogViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.blog_item, parent, false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull BlogViewHolder holder, final int position) {
        // Called on every bind, so a recycled holder overwrites the previous entry's image and
        // text.
        holder.setImage(blogItems.get(position).getImage(), blogItems.get(position).getTitle(),
                blogItems.get(position).getContent());

        // A new listener replaces the old one on each bind, so a recycled card opens the entry it
        // was last bound to.
        holder.rltv_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is an Activity, so startActivity needs no new-task flag.
                Intent intent = new Intent(context, Blog_Detail_Activity.class);
                // The id is turned into a String by appending an empty string; for example, a bid
                // of 12 is sent as "12" and a null one as "null".
                intent.putExtra("Bid", (blogItems.get(position).getBid()+""));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the size of the caller's list, which the constructor stores without copying.
        return blogItems.size();
    }

    /**
     * Not static, because setImage reads the enclosing adapter's context.
     */
    class BlogViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rltv_card;
        private ImageView roundedImageView;
        private TextView tv_blog_name, tv_blog_content;

        BlogViewHolder(@NonNull View itemView) {
            super(itemView);

            rltv_card = itemView.findViewById(R.id.rltv_card);
            roundedImageView = itemView.findViewById(R.id.imageSlide);
            tv_blog_name = itemView.findViewById(R.id.tv_blog_name);
            tv_blog_content = itemView.findViewById(R.id.tv_blog_content);
        }

        void setImage(String image, String title, String content) {
            Utils.loadImageUsingGlidePlaceHolder(context, image, roundedImageView,
                    R.mipmap.square_logo);
            tv_blog_name.setText(title);
            // content is parsed as HTML, so tags such as <b> become formatting instead of showing
            // as raw text.
            tv_blog_content.setText(Html.fromHtml(content));
            // FIT_XY stretches the image to fill the view in both directions, ignoring its aspect
            // ratio; it is set again on every bind.
            roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

    }
}
