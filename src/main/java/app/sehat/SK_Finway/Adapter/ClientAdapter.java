/*
 * Binds Client_Model.Category entries to client_item rows, each with a round image, a name and a
 * message. onBindViewHolder reads the entry's image, title and content and hands them to
 * ClientViewHolder.setImage. setImage loads the picture into the CircleImageView, shows title as
 * the name, and shows content, parsed as HTML, as the message.
 */
package app.sehat.SK_Finway.Adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.sehat.SK_Finway.Models.Client_Model;
import app.sehat.SK_Finway.R;
import app.sehat.SK_Finway.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ClientAdapter extends RecyclerView.Adapter<ClientAdapter.ClientViewHolder> {

    /**
     * Used as the context for the image loader in ClientViewHolder.setImage, which reads it from
     * the enclosing adapter.
     */
    private Activity context;
    private List<Client_Model.Category> clientItems;
    private ViewPager2 clientviewPager;

    public ClientAdapter(Activity context, List<Client_Model.Category> clientItems, ViewPager2 clientviewPager) {
        this.context = context;
        this.clientItems = clientItems;
        this.clientviewPager = clientviewPager;
    }

    @NonNull
    @Override
    public ClientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        return new ClientViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.client_item, parent, false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ClientViewHolder holder, final int position) {
        // Every bind reloads the image and resets both texts, so a recycled holder shows none of
        // its previous entry's data.
        holder.setImage(clientItems.get(position).getImage(), clientItems.get(position).getTitle(),
                clientItems.get(position).getContent());

        holder.rltv_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly; because it is stored without copying, changes need a
        // RecyclerView notify call to appear.
        return clientItems.size();
    }

    /**
     * Not static, because setImage needs the enclosing adapter's context field.
     */
    class ClientViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rltv_card;
        private CircleImageView img_client;
        private TextView tv_client_name, tv_client_msg;

        ClientViewHolder(@NonNull View itemView) {
            super(itemView);

            rltv_card = itemView.findViewById(R.id.rltv_card);
            // img_client must be a CircleImageView in client_item, since the lookup result is
            // assigned to that type.
            img_client = itemView.findViewById(R.id.img_client);
            tv_client_name = itemView.findViewById(R.id.tv_client_name);
            tv_client_msg = itemView.findViewById(R.id.tv_client_msg);
        }

        void setImage(String image, String title, String content) {
            Utils.loadImageUsingGlidePlaceHolder(context, image, img_client,
                    R.mipmap.square_logo);
            tv_client_name.setText(title);
            // Html.fromHtml turns markup in content into styled text, while a plain string is
            // shown unchanged.
            tv_client_msg.setText(Html.fromHtml(content));
        }

    }
}
