/*
 * Builds the home screen from four server lists: a slider, a service grid, a blog carousel and a
 * client carousel. onCreateView sets up three ViewPager2 carousels with one shared transformer and
 * a three-column grid. Home_Data then fires four requests through a single Rest helper, and all of
 * their replies arrive at this fragment's onResponse. onResponse tells the replies apart by the
 * body's runtime type and gives each one its own adapter and view. A swipe-to-refresh gesture
 * reruns the same four requests.
 */
package app.sehat.SK_Finway.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.sehat.SK_Finway.Adapter.BlogAdapter;
import app.sehat.SK_Finway.Adapter.ClientAdapter;
import app.sehat.SK_Finway.Adapter.Services_Adapter;
import app.sehat.SK_Finway.Adapter.SliderAdapter;
import app.sehat.SK_Finway.Models.Blog_Model;
import app.sehat.SK_Finway.Models.Client_Model;
import app.sehat.SK_Finway.Models.Service_Model;
import app.sehat.SK_Finway.Models.Sliders_Model;
import app.sehat.SK_Finway.R;
import app.sehat.SK_Finway.Rest.Rest;
import app.sehat.SK_Finway.pref.Config;
import app.sehat.SK_Finway.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements View.OnClickListener , Callback<Object> {

    /**
     * These are the top slider, blog and client pagers; each gets its adapter only when its reply
     * arrives.
     */
    private ViewPager2 viewPager2,blogviewPager, clientviewPager;
    private static final String ARG_COLOR = "color";
    private static final String ARG_TITLE = "title";
    private int color;
    private Rest rest;
    RecyclerView  catRecyclr;
    SwipeRefreshLayout refreshLayout;
    /**
     * Each list is replaced wholesale by the matching reply, not appended to.
     */
    private List<Sliders_Model.Data> sliderItems =new ArrayList<>();
    private List<Blog_Model.Data> blogItems =new ArrayList<>();
    private ArrayList<Service_Model.Category> serviceItems =new ArrayList<>();
    private List<Client_Model.Category> clientItems  =new ArrayList<>();


    public static HomeFragment newInstance(int color, String title) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLOR, color);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            color = getArguments().getInt(ARG_COLOR);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(color));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        rest = new Rest(getContext(), this);
        viewPager2 = view.findViewById(R.id.viewPager);
        blogviewPager = view.findViewById(R.id.blogviewPager);
        clientviewPager = view.findViewById(R.id.clientviewPager);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        catRecyclr = view.findViewById(R.id.catRecyclr);
        catRecyclr.setLayoutManager(new GridLayoutManager(getActivity(), 3));


        // Turning off clipping lets neighbouring pages draw outside the pager's padding, so their
        // edges show beside the current page. The same setup is repeated for the other two pagers.
        viewPager2.setClipToPadding(false);
        viewPager2.setClipChildren(false);
        // Keeps up to three pages on each side already built, so swiping to them needs no new
        // layout pass.
        viewPager2.setOffscreenPageLimit(3);
        // getChildAt(0) is the RecyclerView inside ViewPager2, and the over-scroll effect has to
        // be turned off on it rather than on the pager.
        viewPager2.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);


        blogviewPager.setClipToPadding(false);
        blogviewPager.setClipChildren(false);
        blogviewPager.setOffscreenPageLimit(3);
        blogviewPager.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);


        clientviewPager.setClipToPadding(false);
        clientviewPager.setClipChildren(false);
        clientviewPager.setOffscreenPageLimit(3);
        clientviewPager.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();

        // Adds a 40-pixel gap between adjacent pages.
        compositePageTransformer.addTransformer(new MarginPageTransformer(40));
        compositePageTransformer.addTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // r is 1 on the centred page and falls by 1 per page of distance, so the height
                // scale is 1.0 at the centre and 0.85 one page away. At position 0.5, r is 0.5 and
                // the scale is 0.925. Two pages away, r is -1 and the scale drops to 0.7.
                float r = 1 - Math.abs(position);
                page.setScaleY(0.85f + r * 0.15f);
            }
        });
        // One transformer instance serves all three pagers and holds no per-pager state, so each
        // pager gets the same margin and scaling.
        viewPager2.setPageTransformer(compositePageTransformer);
        blogviewPager.setPageTransformer(compositePageTransformer);
        clientviewPager.setPageTransformer(compositePageTransformer);

        Home_Data();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Fires all four requests again. setRefreshing(false) runs right after, so the
                // spinner stops before any reply arrives, and the wait dialog shows progress
                // instead.
                Home_Data();
                refreshLayout.setRefreshing(false);
            }
        });
        return view;
    }



    /**
     * Opens one wait dialog for four requests sent back to back, whose replies can arrive in any
     * order.
     */
    private void Home_Data(){
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Sliders("2","1");
        rest.Service_Lists(Config.getUserid(),"2","1");
        rest.Blog_list(Config.getUserid(),"2","1");
        rest.Client_list(Config.getUserid(),"2","1");
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }


    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // Each of the four replies calls this, so the dialog closes when the first reply arrives,
        // not the last.
        rest.dismissProgressdialog();
        if (response.isSuccessful()){
            Object body = response.body();

            if (body instanceof Sliders_Model){
                Sliders_Model model =  (Sliders_Model) body;
                if (model.getStatus() == 200 ) {
                    sliderItems  = model.getData();
                    SliderAdapter sliderAdapter=new SliderAdapter(getActivity(), sliderItems, viewPager2);
                    viewPager2.setAdapter(sliderAdapter);
                    // Besides filling the slider, this reply carries admin data whose payment
                    // status is saved in Config as a string. The empty-string concatenation
                    // converts whatever type getPayment_status returns.
                    Config.setPaymentSts(""+model.getAdmin_data().getPayment_status());
                    Log.d("vndnkvn", model.getMessage());
                }else {
                    Utils.showToast(getActivity(),model.getMessage());
                }

            }else if (body instanceof Blog_Model){

                Blog_Model model =  (Blog_Model) body;
                if (model.getStatus() == 200 ) {
                    blogItems  = model.getData();
                    BlogAdapter blogAdapter=new BlogAdapter(getActivity(), blogItems, blogviewPager);
                    blogviewPager.setAdapter(blogAdapter);
                    Log.d("vndnkvn", model.getMessage());
                }else {
                    Utils.showToast(getActivity(),model.getMessage());
                }
            }else if (body instanceof Service_Model){

                Service_Model model =  (Service_Model) body;
                if (model.getStatus() == 200 ) {
                    // The unchecked cast assumes the category list comes back as an ArrayList.
                    serviceItems  = (ArrayList<Service_Model.Category>) model.getCategory();
                    Services_Adapter categoriesAdapter=new Services_Adapter(getActivity(), serviceItems);
                    catRecyclr.setAdapter(categoriesAdapter);
                    Log.d("vndnkvn", model.getMessage());
                }else {
                    Utils.showToast(getActivity(),model.getMessage());
                }
            }else if (body instanceof Client_Model){

                Client_Model model =  (Client_Model) body;
                if (model.getStatus() == 200 ) {
                    clientItems  = model.getCategory();
                    ClientAdapter  clientAdapter=new ClientAdapter(getActivity(), clientItems, clientviewPager);
                    clientviewPager.setAdapter(clientAdapter);
                    Log.d("vndnkvn", model.getMessage());
                }else {
                    Utils.showToast(getActivity(),model.getMessage());
                }
            }else{
                // Any other successful body type reaches this branch and is only logged.
                Log.d("dfdjhfhsd","fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
        // Skips the toast when the fragment is detached, since getResources needs an attached
        // context.
        if (isAdded()) {
            Utils.showToast(getActivity(),getResources().getString(R.string.request_failed));
        }
    }


}
