/*
 * Shows loan applications in a RecyclerView, one card per Applied_Loan_Model.Category entry.
 * onCreateViewHolder inflates the applied_loan_list layout, and MyViewHolder looks up its nine
 * text views once. onBindViewHolder then fills those views with labelled values from the entry at
 * the given position and calls Utils.setScaleAnimation on the row.
 */
package app.sehat.SK_Finway.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.sehat.SK_Finway.Models.Applied_Loan_Model;
import app.sehat.SK_Finway.R;
import app.sehat.SK_Finway.utils.Utils;

import java.util.ArrayList;

public class Applied_Loan_Adapter extends RecyclerView.Adapter<Applied_Loan_Adapter.MyViewHolder> {

    private Activity context;
    /**
     * Held by reference, not copied, so after the caller changes this list RecyclerView must be
     * notified before the rows and getItemCount reflect it.
     */
    private ArrayList<Applied_Loan_Model.Category> applied_loan_list;
    private View.OnClickListener onClickListener;

    /**
     * The list must not be null, because getItemCount reads its size as soon as the adapter is
     * attached.
     */
    public Applied_Loan_Adapter(Activity context, ArrayList<Applied_Loan_Model.Category> applied_loan_list) {
        this.context = context;
        this.applied_loan_list = applied_loan_list;

    }

    @NonNull
    @Override
    public Applied_Loan_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's width and height params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.applied_loan_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each label is joined by string concatenation, so a null field shows as the text null;
        // for example, a missing email gives "Email : null".
        holder.tv_applier_name.setText("Name : " + applied_loan_list.get(position).getName());
        holder.tv_applier_email.setText("Email : " + applied_loan_list.get(position).getEmail());
        holder.tv_applier_phone.setText("Mob. : " + applied_loan_list.get(position).getMobile_no());
        holder.tv_applier_altr_no.setText("Alt. Mob. : " + applied_loan_list.get(position).getAlternate_mobile_no());
        holder.tv_apply_for.setText("Apply For : " + applied_loan_list.get(position).getLoan_type());
        // The amount is appended after the rupee sign exactly as returned, with no number
        // formatting, so an amount of 50000 shows as "Loan Amount : ₹ 50000".
        holder.tv_loan_amt.setText("Loan Amount : ₹ " + applied_loan_list.get(position).getLoan_amount());
        holder.tv_address.setText("Address : " + applied_loan_list.get(position).getLocation());
        holder.tv_pincode.setText("Area Pin : " + applied_loan_list.get(position).getPincode());
        holder.tv_message.setText("Message : " + applied_loan_list.get(position).getComment());

        // Runs on every bind, so a recycled row gets the animation again each time it is bound.
        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return applied_loan_list.size();
    }

    /**
     * Caches the row's views so onBindViewHolder does not repeat findViewById on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_applier_name, tv_applier_email, tv_applier_phone, tv_applier_altr_no, tv_apply_for,
                tv_loan_amt, tv_address, tv_pincode, tv_message;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each id must exist in applied_loan_list; a missing one leaves its field null, and
            // setText in onBindViewHolder then throws a NullPointerException.
            tv_applier_name = itemView.findViewById(R.id.tv_applier_name);
            tv_applier_email = itemView.findViewById(R.id.tv_applier_email);
            tv_applier_phone = itemView.findViewById(R.id.tv_applier_phone);
            tv_applier_altr_no = itemView.findViewById(R.id.tv_applier_altr_no);
            tv_apply_for = itemView.findViewById(R.id.tv_apply_for);
            tv_loan_amt = itemView.findViewById(R.id.tv_loan_amt);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_pincode = itemView.findViewById(R.id.tv_pincode);
            tv_message = itemView.findViewById(R.id.tv_message);
        }
    }

}
