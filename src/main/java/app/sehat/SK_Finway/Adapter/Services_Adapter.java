/*
 * Lists Service_Model.Category entries as cat_list rows, each showing an image and a title.
 * onBindViewHolder loads the image and sets the title. It also attaches a click listener that
 * starts Cat_Detail_Activity with the entry's sid and title as the String extras "cat_id" and
 * "cat_name", then calls Utils.setScaleAnimation on the row.
 */
package app.sehat.SK_Finway.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.sehat.SK_Finway.Activity.Cat_Detail_Activity;
import app.sehat.SK_Finway.Models.Service_Model;
import app.sehat.SK_Finway.R;
import app.sehat.SK_Finway.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Services_Adapter extends RecyclerView.Adapter<Services_Adapter.MyViewHolder> {

    private Activity context;
    /**
     * Held by reference without copying; getItemCount and every bind index into this list
     * directly.
     */
    private ArrayList<Service_Model.Category> service_list;
    private View.OnClickListener onClickListener;

    public Services_Adapter(Activity context, ArrayList<Service_Model.Category> service_list) {
        this.context = context;
        this.service_list = service_list;

    }

    @NonNull
    @Override
    public Services_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the inflated row to the list itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The square_logo mipmap is passed to the loader together with the image URL and the
        // target view.
        Utils.loadImageUsingGlidePlaceHolder(context, service_list.get(position).getImage(),
                holder.img_disease, R.mipmap.square_logo
        );
        holder.tv_cat_name.setText(service_list.get(position).getTitle());

        // Replaced on every bind, so a recycled row opens the entry it was most recently bound to.
        holder.lnyr_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Cat_Detail_Activity.class);
                // Both extras are made Strings by appending an empty string; for example, a sid of
                // 7 is sent as "7" and a null title as "null".
                intent.putExtra("cat_id", (service_list.get(position).getSid()+""));
                intent.putExtra("cat_name", (service_list.get(position).getTitle()+""));
                context.startActivity(intent);
            }
        });

        // Runs on every bind, including each rebinding of a recycled row.
        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return service_list.size();
    }

    /**
     * Holds the row's click target, title and round image, which are looked up once when the row
     * is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_cat_name;
        private CircleImageView img_disease;
        private LinearLayout lnyr_cat;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lnyr_cat = itemView.findViewById(R.id.lnyr_cat);
            tv_cat_name = itemView.findViewById(R.id.tv_cat_name);
            img_disease = itemView.findViewById(R.id.img_disease);
        }
    }

}
