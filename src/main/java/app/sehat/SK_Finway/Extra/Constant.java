/*
 * Holds the app's shared string keys, type and status values, and two integer request codes as
 * static fields, so other classes can read one spelling of each instead of repeating literals. It
 * has no methods and no logic, and every member is read directly by class name.
 */
package app.sehat.SK_Finway.Extra;

public class Constant {

    /**
     * Only the seven fields declared final below cannot be reassigned. The rest are plain static
     * fields, so a write from anywhere changes the value that every later reader sees.
     */
    public static String FOLDERNAME = "/Sehat Sahayak";
    public static String COUNTRY_ID = "101";
    public static String PRODUCT_PLUS = "plus";
    public static String PRODUCT_MINUS = "minus";
    public static int RC_SIGN_IN = 12;
    public static String SEARCH_DATA = "searchData";
    public static String CART_DATA = "cartData";
    public static String ADDRESS_DATA = "addressData";
    public static String PAYMENT_TYPE = "paymentType";
    public static String TRACK_ORDER = "trackOrder";
    public static String PRODUCT_ID = "productId";
    public static String HOME_FIRST_SLIDER = "homeFirstSlider";

    public static String OFFER_PAGE_SLIDER = "offerPageSlider";
    public static String CATAGORY_DATA = "datagoryData";
    public static String CATAGORY_DATA_HOME = "datagoryDataHome";
    public static String SUB_CATAGORY_DATA = "subCatagoryData";
    public static String STATUS_PRODUCT_DATA = "productData";
    public static String IS_EXCLUSIVE = "is_exclusive";
    public static String FLD_ORDER_ITEM = "orderItem";
    public static String TOP_OFFER_ITEM = "topOfferItem";
    public static String FLD_PAYPAL_URL = "paypalURL";
    public static String HOME_OFFER_SLIDER = "homeOfferSlider";
    public static String OFFER_ALL = "offerAll";

    public static String SCREEN_TYPE = "screenType";
    public static String SCREEN_TYPE_VARIATION = "variation";
    public static String SCREEN_TYPE_PRODUCT = "product";
    public static String QUICK_GRAB = "quick_grab";


    /**
     * SLOT_SINGLE and SLOT_MULTIPLE form one pair of alternative values, as do PAYMENT_ONLINE and
     * PAYMENT_COD below. A string comparison against either value must match its exact lowercase
     * spelling.
     */
    public static String SLOT_SINGLE= "single";
    public static String SLOT_MULTIPLE= "multiple";

    public static String PAYMENT_ONLINE = "online";
    public static String PAYMENT_COD = "cod";

    public static String FLD_NOTY_TYPE = "notificationType";
    public static String STATUS_ITEM_ID = "item_id";
    public static String STATUS_ORDER_ID = "order_id";
    public static String STATUS_DATE = "date";
    /**
     * The five status values are distinct lowercase words, so a string equality test tells them
     * apart.
     */
    public static String STATUS_PENDING= "pending";
    public static String STATUS_DELIVERED = "delivered";
    public static String STATUS_CANCELLED = "cancelled";
    public static String STATUS_RETURNED = "returned";
    public static String STATUS_RESCHEDULED = "rescheduled";



    public static final String SHARED_PREF_NAME = "SK_Finway";
    public static final String SHARED_PREF_DEVICE_TOKEN = "device_token_Sehat_Sahayak";

    public static final String KEY_LAST_LAT = "last_lat";
    public static final String KEY_LAST_LNG = "last_lng";
    /**
     * This request code, 11, differs from RC_SIGN_IN's 12, so the two cannot be confused when both
     * are checked against one returned code.
     */
    public static final int LOCATION_PERMISSION_CODE = 11;
    // Login
    public static String LOGIN_GOOGLE = "google";
    public static String LOGIN_FACEBOOK = "facebook";

    public static String DEVICE_TYPE = "Android";

    public static final String FLD_USER_TYPE = "user";
    public static final String FLD_UPDATE_PASSWORD = "updatePassword";






}
