/*
 * Supplies slide_item pages to a RecyclerView, one page per Sliders_Model.Data entry, and each
 * page holds only an image. onBindViewHolder takes the entry's slider URL, and
 * SliderViewHolder.setImage loads that URL into the page's image view and stretches the image to
 * fill it.
 */
package app.sehat.SK_Finway.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.sehat.SK_Finway.Models.Sliders_Model;
import app.sehat.SK_Finway.R;
import app.sehat.SK_Finway.utils.Utils;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    /**
     * Passed to the image loader for every slide.
     */
    private Activity context;
    private List<Sliders_Model.Data> sliderItems;
    private ViewPager2 viewPager2;

    public SliderAdapter(Activity context, List<Sliders_Model.Data> sliderItems, ViewPager2 viewPager2) {
        this.context = context;
        this.sliderItems = sliderItems;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.slide_item, parent, false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        // Only the entry's slider field is used; the page has no text and no click handling.
        holder.setImage(sliderItems.get(position).getSlider());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero pages, and a null list throws here.
        return sliderItems.size();
    }

    class SliderViewHolder extends RecyclerView.ViewHolder {
        private ImageView roundedImageView;

        SliderViewHolder(@NonNull View itemView) {
            super(itemView);

            roundedImageView = itemView.findViewById(R.id.imageSlide);
        }

        void setImage(String image) {
            // The square_logo mipmap goes to the loader along with the URL and the target view.
            Utils.loadImageUsingGlidePlaceHolder(context, image, roundedImageView,
                    R.mipmap.square_logo);

            // FIT_XY scales the image to the view's exact width and height, so a picture with a
            // different aspect ratio is stretched.
            roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

    }
}
