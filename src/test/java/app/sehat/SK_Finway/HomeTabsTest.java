/*
 * Checks that the Home tab fills its slider, blog and client pagers and its service list from the
 * backend catalogue. It also checks that pull-to-refresh loads them again, that an error reply
 * shows its message, and that the Categories tab lists the services. Loads are asynchronous. Each
 * test polls with waitFor until the adapter counts match the catalogue arrays, and calls settle
 * before reading view holders.
 */
package app.sehat.SK_Finway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.sehat.SK_Finway.Activity.Home_Activity;
import app.sehat.SK_Finway.pref.Config;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HomeTabsTest extends BackendTestBase {

    /**
     * Returns -1 when no adapter is set, so a comparison with an array size stays false rather
     * than throwing. An empty catalogue array (size 0) therefore still needs an adapter that
     * reports 0 items.
     */
    private static int count(RecyclerView.Adapter<?> adapter) {
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void homeTabShowsTheCatalogueAndRefreshes() throws Exception {
        JsonObject catalogue = catalogue();
        Home_Activity activity = Robolectric.buildActivity(Home_Activity.class).setup().get();
        ViewPager2 sliders = activity.findViewById(R.id.viewPager);
        ViewPager2 blogs = activity.findViewById(R.id.blogviewPager);
        ViewPager2 clients = activity.findViewById(R.id.clientviewPager);
        RecyclerView services = activity.findViewById(R.id.catRecyclr);
        // All four adapters must be set and sized like their catalogue arrays before the test goes
        // on.
        waitFor(() -> count(sliders.getAdapter()) == catalogue.getAsJsonArray("sliders").size()
                && count(blogs.getAdapter()) == catalogue.getAsJsonArray("blogs").size()
                && count(clients.getAdapter()) == catalogue.getAsJsonArray("clients").size()
                && count(services.getAdapter()) == catalogue.getAsJsonArray("services").size());
        // The payment_status inside the catalogue's admin_data is expected to be stored in Config
        // once the home data has loaded.
        assertEquals(catalogue.getAsJsonObject("admin_data").get("payment_status").getAsString(), Config.getPaymentSts());

        settle();
        RecyclerView.ViewHolder service = services.findViewHolderForAdapterPosition(0);
        assertNotNull(service);
        assertEquals(catalogue.getAsJsonArray("services").get(0).getAsJsonObject().get("title").getAsString(),
                ((TextView) service.itemView.findViewById(R.id.tv_cat_name)).getText().toString());
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, so the page
        // view holders are reached through it.
        RecyclerView blogPages = (RecyclerView) blogs.getChildAt(0);
        assertEquals(catalogue.getAsJsonArray("blogs").get(0).getAsJsonObject().get("title").getAsString(),
                ((TextView) blogPages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_blog_name)).getText().toString());
        RecyclerView clientPages = (RecyclerView) clients.getChildAt(0);
        assertEquals(catalogue.getAsJsonArray("clients").get(0).getAsJsonObject().get("title").getAsString(),
                ((TextView) clientPages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_client_name)).getText().toString());

        // Pulling to refresh asks the server again.
        sliders.setAdapter(null);
        services.setAdapter(null);
        // Emptying the stored status, like clearing both adapters, means the checks below can pass
        // only through a new load.
        Config.setPaymentSts("");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Calls the listener kept in SwipeRefreshLayout's private mListener field directly, as a
        // swipe would. This ties the test to that internal field name.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor(() -> count(sliders.getAdapter()) > 0 && count(services.getAdapter()) > 0);
        // The status is expected back after the refresh, as the string "1".
        assertEquals("1", Config.getPaymentSts());
    }

    @Test
    public void replyWithAnotherStatusShowsItsMessage() {
        signIn("", "", "", "");
        Home_Activity activity = Robolectric.buildActivity(Home_Activity.class).setup().get();
        ViewPager2 sliders = activity.findViewById(R.id.viewPager);
        // The expected toast is the server's message for a missing user_id. The sliders still
        // fill, and the service list gets no adapter.
        waitFor(() -> "user_id is required".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> count(sliders.getAdapter()) > 0);
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.catRecyclr)).getAdapter());
    }

    @Test
    public void categoriesTabShowsTheServices() throws Exception {
        int services = catalogue().getAsJsonArray("services").size();
        Home_Activity activity = Robolectric.buildActivity(Home_Activity.class).setup().get();
        activity.findViewById(R.id.menu_button2).performClick();
        settle();
        // Searched inside the current fragment's view, so the grid checked is the one on the
        // Categories tab.
        RecyclerView grid = activity.getSupportFragmentManager().findFragmentById(R.id.container)
                .getView().findViewById(R.id.catRecyclr);
        // The grid must reach the same count as the catalogue's services array.
        waitFor(() -> count(grid.getAdapter()) == services);
    }
}
