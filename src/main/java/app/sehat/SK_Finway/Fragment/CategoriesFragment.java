/*
 * Shows service categories in a three-column grid, fetched from the server when the view is built.
 * newInstance stores a color and a title in the arguments, onCreate reads them back, and
 * onViewCreated paints the root view with that color. onCreateView creates the Rest helper with
 * this fragment as its callback before calling getCategories, which opens a wait dialog and fires
 * the request. onResponse or onFailure then closes the dialog and either fills the grid or shows a
 * toast.
 */
package app.sehat.SK_Finway.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sehat.SK_Finway.Adapter.Services_Adapter;
import app.sehat.SK_Finway.Models.Service_Model;
import app.sehat.SK_Finway.R;
import app.sehat.SK_Finway.Rest.Rest;
import app.sehat.SK_Finway.pref.Config;
import app.sehat.SK_Finway.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesFragment extends Fragment implements Callback<Object> {

    RecyclerView  catRecyclr;
    private static final String ARG_COLOR = "color";
    private static final String ARG_TITLE = "title";
    private int color;
    private String title;

    private Rest rest;
    private ArrayList<Service_Model.Category> serviceItems =new ArrayList<>();



    /**
     * The values go into an arguments Bundle rather than a constructor so that they survive the
     * system recreating the fragment.
     */
    public static CategoriesFragment newInstance(int color, String title) {
        CategoriesFragment fragment = new CategoriesFragment();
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
            title = getArguments().getString(ARG_TITLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored int is looked up as a color resource id, not used directly as a color value.
        view.setBackgroundColor(getResources().getColor(color));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        // This must run before getCategories, which uses rest.
        rest = new Rest(getContext(), this);
        catRecyclr = view.findViewById(R.id.catRecyclr);
        catRecyclr.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        getCategories();
        return view;
    }


    public void getCategories(){
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Service_Lists(Config.getUserid(),"2","1");
    }




    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The dialog is closed first, so it goes away for any reply, successful or not.
        rest.dismissProgressdialog();
        if (response.isSuccessful()){
            Object body = response.body();

            // The callback is typed Object, so the body's runtime type decides how it is handled;
            // any other type is ignored.
            if (body instanceof Service_Model){
                Service_Model model =  (Service_Model) body;
                if (model.getStatus() == 200 ) {
                    // The cast relies on getCategory returning an ArrayList.
                    serviceItems  = (ArrayList<Service_Model.Category>) model.getCategory();
                    Services_Adapter categoriesAdapter=new Services_Adapter(getActivity(), serviceItems);
                    catRecyclr.setAdapter(categoriesAdapter);
                    Log.d("vndnkvn", model.getMessage());
                }else {
                    Utils.showToast(getActivity(),model.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
        // isAdded guards getResources, which needs the fragment to be attached to a context.
        if (isAdded()) {
            Utils.showToast(getActivity(),getResources().getString(R.string.request_failed));
        }
    }


}
