/*
 * Shows Your_Booking_Model.Result entries as your_booking_list rows. onBindViewHolder fills each
 * row from two sources. The name, email, mobile, location and message come from the entry itself,
 * while the image, title and price come from the nested object returned by getService_details().
 * Each bind ends with Utils.setScaleAnimation on the row.
 */
package app.sehat.SK_Finway.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.sehat.SK_Finway.Models.Your_Booking_Model;
import app.sehat.SK_Finway.R;
import app.sehat.SK_Finway.utils.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class Your_Booking_Adapter extends RecyclerView.Adapter<Your_Booking_Adapter.MyViewHolder> {

    private Activity context;
    /**
     * The caller's list, kept without copying; getItemCount and onBindViewHolder index into it
     * directly.
     */
    private ArrayList<Your_Booking_Model.Result> your_booking_list;
    private View.OnClickListener onClickListener;

    public Your_Booking_Adapter(Activity context, ArrayList<Your_Booking_Model.Result> your_booking_list) {
        this.context = context;
        this.your_booking_list = your_booking_list;

    }

    @NonNull
    @Override
    public Your_Booking_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.your_booking_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // getService_details() is called three times per bind and must return non-null for every
        // entry; otherwise this line throws before any text is set.
        Utils.loadImageUsingGlidePlaceHolder(context, your_booking_list.get(position).getService_details().getImage(),
                holder.img_loan, R.mipmap.square_logo);

        // Labels are joined by string concatenation, so a null name shows as "Name : null".
        holder.tv_applier_name.setText("Name : " + your_booking_list.get(position).getName());
        holder.tv_applier_email.setText("Email : " + your_booking_list.get(position).getEmail());
        holder.tv_applier_phone.setText("Mob. : " + your_booking_list.get(position).getMobile_no());
        // Unlike the other fields, the title is shown with no label prefix.
        holder.tv_booking_for.setText(your_booking_list.get(position).getService_details().getTitle());
        // The price follows the rupee sign unformatted; for example, a price of 499 shows as
        // "Booking Fee : ₹ 499", and a null price shows as "null".
        holder.tv_booking_amount.setText("Booking Fee : ₹ " + your_booking_list.get(position).getService_details().getPrice());
        holder.tv_address.setText("Address : " + your_booking_list.get(position).getLocation());
        holder.tv_message.setText("Message : " + your_booking_list.get(position).getMessage());

        // Runs on every bind, so recycled rows get the animation again each time they are bound.
        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows, and a null list throws here.
        return your_booking_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_applier_name, tv_applier_email, tv_applier_phone, tv_booking_for,
                tv_booking_amount, tv_address, tv_message;

        /**
         * img_loan must be a RoundedImageView in your_booking_list, or the lookup in the
         * constructor fails with a ClassCastException.
         */
        private RoundedImageView img_loan;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_applier_name = itemView.findViewById(R.id.tv_applier_name);
            tv_applier_email = itemView.findViewById(R.id.tv_applier_email);
            tv_applier_phone = itemView.findViewById(R.id.tv_applier_phone);
            img_loan = itemView.findViewById(R.id.img_loan);
            tv_booking_for = itemView.findViewById(R.id.tv_booking_for);
            tv_booking_amount = itemView.findViewById(R.id.tv_booking_amount);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_message = itemView.findViewById(R.id.tv_message);
        }
    }

}
