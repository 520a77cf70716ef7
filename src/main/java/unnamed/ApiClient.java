/*
 * Each request method builds its address from UrlConfig's server address, an API path,
 * UrlConfig.extension, a query and UrlConfig.getCommonParams. It sends the address through
 * HttpClient.request and wraps the JSON answer in a result type. The int and the first flag go
 * with caching, as loadAction shows by passing action.cacheTime and whether it is at least 0. The
 * last flag is loadAction's post. A few methods only build image, map or media addresses and send
 * nothing. The private helpers get and api build the common address shape.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.net.URLEncoder;

import org.json.JSONObject;

import cn.ralrotra.client2034370.view.CListGridView;

/**
 * The server's API as the pages call it.
 */
public final class ApiClient {
	/**
	 * Logs at debug level through android.util.Log.
	 */
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	/** The payment of order tid, to hand to a gateway. */
	public static PayResponse orderPay(Context context, long tid) throws Exception {
		// The order id goes into the query as a plain number; caching is off and the request is
		// not a POST.
		return new PayResponse(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/order/WsOrderPay." + UrlConfig.extension + "?TID=" + tid
				+ UrlConfig.getCommonParams(context), 0, false, false));
	}

	/** A dialog with a title, a message, an icon and an OK button. */
	public static void showAlert(Activity activity, String title, String message, int icon) {
		// A null listener on OK still dismisses the dialog, because AlertDialog buttons close it
		// by default.
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message).setPositiveButton(R.string.global_ok, null).show();
	}

	public static void showDialog(Activity activity, String title, String message, int icon) {
		showAlert(activity, title, message, icon);
	}

	public static ProgressDialog showProgress(Activity activity, String title, String message, boolean cancelable) {
		// The progress dialog is indeterminate; the caller keeps the returned dialog to dismiss it
		// later.
		return ProgressDialog.show(activity, title, message, true, cancelable);
	}

	public static void logError(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
	}

	/** The home: its title, tabs, menu entries and action items. */
	public static JSONObject loadHome(Context context) throws Exception {
		// Unlike most calls here, it passes true as the first flag, as getOrderSubmitInfo and the
		// cart and address lists do.
		return HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/action/Home." + UrlConfig.extension + "?"
				+ UrlConfig.getCommonParams(context), 0, true, false);
	}

	/** The order of count pieces of the item that params and skuId name, to the receiver. */
	public static OrderSubmitResponse getOrderSubmitInfo(Context context, String params, int count, long receiverId, long skuId) throws Exception {
		// params comes right after '?', so it starts without '&'. For example, "ItemID=7" with
		// skuId 3 and count 2 gives "?ItemID=7&SkuID=3&BuyCount=2&ReceiverId=..".
		return new OrderSubmitResponse(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/order/WsOrderConfirm." + UrlConfig.extension
				+ "?" + params + "&SkuID=" + skuId + "&BuyCount=" + count + "&ReceiverId=" + receiverId + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** The cart's items, shop by shop. */
	public static ShopCartListResult getShopCartList(Context context) throws Exception {
		return new ShopCartListResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/order/WsShopCartList." + UrlConfig.extension
				+ "?" + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Changes the count of a spec in the cart; the answer is the cart as it is then. */
	public static ShopCartListResult updateCart(Context context, String cartId, long skuId, int count) throws Exception {
		// Through api this becomes the server address, "/weshop/order/WsShopCartUpdate.", the
		// extension, then "?CartID=..&SkuID=..&BuyCount=..", followed by the common parameters.
		return new ShopCartListResult(HttpClient.request(context, api(context, "/weshop/order/WsShopCartUpdate", "CartID=" + cartId + "&SkuID=" + skuId + "&BuyCount=" + count),
				0, false, false));
	}

	/** The user's receiver addresses. */
	public static ReceiverAddress getReceiverAddresses(Context context) throws Exception {
		return new ReceiverAddress(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverList." + UrlConfig.extension + "?"
				+ UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Saves an existing receiver address as info holds it. */
	public static ActionInfo updateReceiver(Context context, ReceiverInfo info) throws Exception {
		// The free-text fields are URL-encoded, while the numeric ids and IsDefault go in as they
		// are. The one-argument URLEncoder.encode uses the platform's default charset, whereas
		// loadMapList names UTF-8 explicitly. Only the answer's StatusInfo object is kept.
		return new ActionInfo(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverUpdate." + UrlConfig.extension
				+ "?ReceiverID=" + info.id + "&Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId
				+ "&postCode=" + URLEncoder.encode(info.postCode) + "&address=" + URLEncoder.encode(info.address) + "&receiverName="
				+ URLEncoder.encode(info.receiverName) + "&mobileNumber=" + URLEncoder.encode(info.mobileNumber) + "&IsDefault=" + info.isDefault
				+ UrlConfig.getCommonParams(context), 0, true, false).optJSONObject("StatusInfo"));
	}

	/** The places under the place parentId of the city picker; 1 is the top. */
	public static CityListInfo fetchCityList(Context context, int parentId) throws Exception {
		return new CityListInfo(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsCityList." + UrlConfig.extension
				+ "?ParentID=" + parentId + UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** GETs path + "." + extension with the query and the common parameters. */
	private static JSONObject get(Context context, String path, String query) throws Exception {
		// For example, path "/favorite/FavoriteList" with query "Page=2" gives the server address,
		// then "/favorite/FavoriteList.", the extension, "?Page=2" and the common parameters.
		return HttpClient.request(context, UrlConfig.getServerUrl(context, "") + path + "." + UrlConfig.extension + "?" + query
				+ UrlConfig.getCommonParams(context), 0, false, false);
	}

	/** One page of the list of source; pageSize 0 takes the server's, query filters the titles. */
	public static FeedList loadList(Context context, String source, String param, int page, int pageSize, String query) throws Exception {
		// source and query are encoded, but param is appended raw after Keyword, so it must begin
		// with '&'. A pageSize of 0 is passed through as 0.
		return new FeedList(get(context, "/list/ContentList", "SourceID=" + URLEncoder.encode(source) + "&Page=" + page
				+ "&PageSize=" + pageSize + "&Keyword=" + URLEncoder.encode(query) + param));
	}

	/** One page of the user's favourites. */
	public static FeedList loadFavorites(Context context, int page) throws Exception {
		// Sends no PageSize, so the server's own page size applies.
		return new FeedList(get(context, "/favorite/FavoriteList", "Page=" + page));
	}

	public static ActionInfo removeFavorite(Context context, String id) throws Exception {
		// Only the answer's StatusInfo object is kept.
		return new ActionInfo(get(context, "/favorite/FavoriteRemove", "ID=" + URLEncoder.encode(id)).optJSONObject("StatusInfo"));
	}

	/** One page of the products that the coupon named in param can be used on. */
	public static CouponListResult getCouponList(Context context, String param, int page, int pageSize) throws Exception {
		// param is placed straight after '?', and Page then follows it with '&'.
		return new CouponListResult(get(context, "/weshop/coupon/CouponProductList", param + "&Page=" + page + "&PageSize=" + pageSize));
	}

	/** A page of the grid's source, or in detail mode of the item it names. */
	public static FeedList fetchList(Context context, CListGridView.Request request, String param, int page, int pageSize, String filter) throws Exception {
		// An itemId of "42" adds "&ItemID=42" after param, while an empty one adds nothing.
		// request.itemId must be non-null.
		return loadList(context, request.sourceId, param + (request.itemId.equals("") ? "" : "&ItemID=" + URLEncoder.encode(request.itemId)), page, pageSize, filter);
	}

	/** The thumbnail of the image at url, size pixels wide. */
	public static String buildThumbnailUrl(Context context, String url, int size) {
		return buildImageUrl(context, url, size, size);
	}

	/** The image at url (a path on the server, or a full address) asked for at width by height. */
	public static String buildImageUrl(Context context, String url, int width, int height) {
		// An empty url gives "" with no size added. "/img/a.jpg" at 100 by 80 gives the server
		// address plus "/img/a.jpg?w=100&h=80". A full address that already has a query gets
		// "&w=100&h=80" instead.
		if (url.equals("")) {
			return "";
		}
		String full = url.startsWith("/") ? UrlConfig.getServerUrl(context, "") + url : url;
		return full + (full.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
	}

	/** A module page: url is the page's own address, or empty for the module page API. */
	public static PageResult loadModulePage(Context context, String url, String params) throws Exception {
		// The common parameters are added even when the page's own address is used.
		String address = url.equals("") ? UrlConfig.getServerUrl(context, "") + "/module/Page." + UrlConfig.extension : url;
		return new PageResult(HttpClient.request(context, address + "?" + params + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * Reads a link from a web page. A "Jump.aspx?" link on the server names an app action: with
	 * ActionType it is opened here; Action names an action of the page by its index, ActionGroup a
	 * group by its id; Url or NavID name content to load instead. Any other link is left to the web
	 * view.
	 */
	public static UrlAction handleUrl(Context context, String url) {
		UrlAction action = new UrlAction();
		// Both tests must pass: a Jump link to another host, or a server link that is not a Jump
		// link, stays in the web view.
		if (url.indexOf("Jump.aspx?") < 0 || !url.startsWith(UrlConfig.getServerUrl(context, ""))) {
			action.openInWebView = true;
			return action;
		}
		Uri uri = Uri.parse(url);
		// Url and NavID take precedence. A link that holds both Action and NavID is treated as a
		// reload, and Action is ignored.
		if (uri.getQueryParameter("Url") != null || uri.getQueryParameter("NavID") != null) {
			action.reload = true;
			// A name that is absent becomes "", so the caller always gets non-null strings for
			// both fields.
			action.url = uri.getQueryParameter("Url") == null ? "" : uri.getQueryParameter("Url");
			action.navId = uri.getQueryParameter("NavID") == null ? "" : uri.getQueryParameter("NavID");
		} else if (uri.getQueryParameter("Action") != null) {
			action.type = ActionType.ACTION;
			action.value = uri.getQueryParameter("Action");
		} else if (uri.getQueryParameter("ActionGroup") != null) {
			action.type = ActionType.ACTIONGROUP;
			action.value = uri.getQueryParameter("ActionGroup");
		} else if (uri.getQueryParameter("ActionType") != null) {
			// Every query parameter is copied into the JSON as a string, an ActionItem is built
			// from it, and the action is launched at once. The returned UrlAction has none of its
			// fields set here, just as for a Jump link that names none of the four keys.
			JSONObject json = new JSONObject();
			try {
				for (String name : uri.getQueryParameterNames()) {
					json.put(name, uri.getQueryParameter(name));
				}
			} catch (Exception e) {
				log("handleUrl", e.toString());
			}
			ActionLauncher.launch(context, new ActionItem(json), null);
		}
		return action;
	}

	/** The notices after lastId, under "Notices". */
	public static JSONObject checkNew(Context context, long lastId) throws Exception {
		// The last seen id goes in as a plain number; there is no caching and no POST.
		return HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/push/CheckNew." + UrlConfig.extension + "?LastID=" + lastId
				+ UrlConfig.getCommonParams(context), 0, false, false);
	}

	/** An action's result: a form or an action grid. actionParam is appended as it is; post sends it as a form body. */
	public static ActionResult loadAction(Context context, int zid, int actionId, String sourceId, String actionParam, ActionItem action, boolean post) throws Exception {
		// hostType picks the server and sourceId is encoded, while actionParam is appended raw. A
		// cacheTime of 30 enables caching, whereas -1 passes false, so that answer is never taken
		// from the cache.
		return new ActionResult(HttpClient.request(context, UrlConfig.getServerUrl(context, action.hostType) + "/action/Action." + UrlConfig.extension + "?ActionID="
				+ actionId + "&ZID=" + zid + "&SourceID=" + URLEncoder.encode(sourceId) + actionParam + UrlConfig.getCommonParams(context), action.cacheTime,
				action.cacheTime >= 0, post));
	}

	/** Sends a form's values, each led by '&', for the button's action; the answer's status. */
	public static ActionInfo submitAction(Context context, ActionItem action, String values) throws Exception {
		// Always sent as a POST with no cache time. values follows the action's own actionParam,
		// so both must begin with '&'.
		return new ActionInfo(HttpClient.request(context, UrlConfig.getServerUrl(context, action.hostType) + "/action/ActionSubmit." + UrlConfig.extension
				+ "?ActionID=" + action.actionId + "&ZID=" + action.zid + "&SourceID=" + URLEncoder.encode(action.sourceId) + action.actionParam + values
				+ UrlConfig.getCommonParams(context), 0, false, true).optJSONObject("StatusInfo"));
	}

	/** One page of the logged-in user's orders; actionParam names the state (State or the user info page's FilterType). */
	public static MyOrderResult getMyOrders(Context context, String actionParam, int pageSize, int pageIndex) throws Exception {
		// An actionParam of "State=2" gets a leading '&' added, while "&State=2" is used as it is,
		// so both give "&State=2".
		return new MyOrderResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/order/WsMyOrderList." + UrlConfig.extension
				+ "?PageSize=" + pageSize + "&PageIndex=" + pageIndex + (actionParam.startsWith("&") ? "" : "&") + actionParam + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/** An order's detail; actionParam names the order, led by '&'. */
	public static OrderDetailData getOrderDetail(Context context, String actionParam) throws Exception {
		// actionParam starts with '&', so the query begins "?&OrderID=..".
		return new OrderDetailData(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/order/WsOrderDetail." + UrlConfig.extension
				+ "?" + actionParam + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/** The shake page's next item. */
	public static JSONObject shake(Context context) throws Exception {
		return HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/action/Shake." + UrlConfig.extension + "?"
				+ UrlConfig.getCommonParams(context), 0, false, false);
	}

	/** One page of friends' dynamics. */
	public static FriendDynamicInfo fetchFriendDynamic(Context context, int page, int pageSize) throws Exception {
		return new FriendDynamicInfo(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsFriendDynamic." + UrlConfig.extension
				+ "?Page=" + page + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/** One page of the conversation that query names, page 1 the newest, under "Messages". */
	public static JSONObject getMessageHistory(Context context, String query, int page) throws Exception {
		// The page size is fixed at 10 whatever the caller shows, and query goes right after '?'.
		return HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsMsgList." + UrlConfig.extension + "?" + query
				+ "&Page=" + page + "&PageSize=10" + UrlConfig.getCommonParams(context), 0, false, false);
	}

	/** A page of content (an article, a weibo post, a person's page); refresh passes the cache. */
	public static ContentInfo loadContentInfo(Context context, String sourceId, int id, String url, String param, int page, int noOptimize, String navId,
			String refresh, int screenWidth, ActionItem item, boolean noCache) throws Exception {
		// Uses a cache time of 60, with the cache flag off when noCache is set. param gets its own
		// '&' only when non-empty, so "a=1" becomes "&a=1". item must be non-null, since its zid
		// is read.
		return new ContentInfo(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/content/ContentShow." + UrlConfig.extension + "?SourceID="
				+ URLEncoder.encode(sourceId) + "&ID=" + id + "&ZID=" + item.zid + "&Url=" + URLEncoder.encode(url) + "&Page=" + page + "&NoOptimize=" + noOptimize
				+ "&NavID=" + URLEncoder.encode(navId) + "&Refresh=" + refresh + "&Width=" + screenWidth + (param.equals("") ? "" : "&" + param)
				+ UrlConfig.getCommonParams(context), 60, !noCache, false));
	}

	/** The feed items of the map list that sourceId names. */
	public static FeedList loadMapList(Context context, String sourceId) throws Exception {
		// Encodes sourceId as UTF-8 explicitly, unlike the one-argument encode used elsewhere.
		return new FeedList(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/action/MapList." + UrlConfig.extension + "?SourceID="
				+ URLEncoder.encode(sourceId, "UTF-8") + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/** The address of the picture of a place's map card. */
	public static String getMapCardUrl(Context context, String cardKey, int latitude, int longitude) {
		// Builds an address only and sends no request. Latitude and longitude go in as plain
		// integers.
		return UrlConfig.getServerUrl(context, "") + "/map/MapCard.png?Key=" + URLEncoder.encode(cardKey) + "&Lat=" + latitude + "&Lon=" + longitude
				+ UrlConfig.getCommonParams(context);
	}

	/** One page of shop locations of category (0 for all) whose name or address holds keyword. */
	public static ShopAroundResult fetchAroundShops(Context context, int category, String keyword, int page, int pageSize) throws Exception {
		// Uri.encode writes a space as "%20", while URLEncoder, used elsewhere, writes it as '+'.
		return new ShopAroundResult(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/shoploc/wslocs." + UrlConfig.extension
				+ "?CategoryID=" + category + "&Keyword=" + Uri.encode(keyword) + "&Page=" + page + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/** The address of the picture url (one on the server when relative) at size pixels. */
	public static String getSizedImageUrl(Context context, String url, int size) {
		// A url not starting with "http" gets the server address and '/' in front. For example,
		// "pic/a.jpg" at 200 gives the server address plus "/pic/a.jpg?Size=200".
		String address = url.startsWith("http") ? url : UrlConfig.getServerUrl(context, "") + "/" + url;
		return address + (address.indexOf('?') < 0 ? "?" : "&") + "Size=" + size;
	}

	public static void initAnalytics(Context context) {
		// All three analytics calls only log the context's simple class name.
		log("Analytics", "init " + context.getClass().getSimpleName());
	}

	public static void startAnalytics(Context context) {
		log("Analytics", "start " + context.getClass().getSimpleName());
	}

	public static void stopAnalytics(Context context) {
		log("Analytics", "stop " + context.getClass().getSimpleName());
	}

	/** The address of an image at about width by height; the server serves every image at one size. */
	public static String getImageUrl(Context context, String url, int width, int height) {
		return address(context, url);
	}

	/** url itself, or the server's address before it when it is a path on the server. */
	private static String address(Context context, String url) {
		return url.startsWith("/") ? UrlConfig.getServerUrl(context, "") + url : url;
	}

	/** One page of a user's home: url is the page's address (or path on the server) and query, as the action names it. */
	public static HomePageResult getHomePage(Context context, String url, int page, int pageSize) throws Exception {
		// '&' is appended directly after url, so the action's address must already carry a '?'
		// query.
		return new HomePageResult(HttpClient.request(context, address(context, url) + "&Page=" + page + "&PageSize=" + pageSize
				+ UrlConfig.getCommonParams(context), 0, false, false));
	}

	/** A user's profile (name and introduction) from its path and query. */
	public static ApiDataResponse getProfile(Context context, String url) throws Exception {
		// Only the common parameters are added to the given path and query.
		return new ApiDataResponse(HttpClient.request(context, address(context, url) + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/** Follows the shop shopId; Data holds the shop's fans after it. */
	public static ApiDataResponse followShop(Context context, long shopId) throws Exception {
		return new ApiDataResponse(HttpClient.request(context, api(context, "/weshop/shop/WsShopFollow", "ShopID=" + shopId), 0, false, false));
	}

	/** The logged-in user's info page. */
	public static UserInfoResponse getUserInfo(Context context) throws Exception {
		return new UserInfoResponse(HttpClient.request(context, api(context, "/weshop/user/WsUserInfo", ""), 0, false, false));
	}

	/** The address of the first image of the item sourceId at about width by height. */
	public static String getItemImageUrl(Context context, String sourceId, int width, int height) {
		// Unlike buildImageUrl's lowercase w and h, this address uses W and H and has no common
		// parameters.
		return UrlConfig.getServerUrl(context, "") + "/image/Image.png?SourceID=" + URLEncoder.encode(sourceId) + "&W=" + width + "&H=" + height;
	}

	/** The title and image addresses of the item sourceId. */
	public static JSONObject loadImages(Context context, String sourceId) throws Exception {
		return HttpClient.request(context, api(context, "/image/ImageList", "SourceID=" + URLEncoder.encode(sourceId)), 0, false, false);
	}

	/** The address of the media file sourceId. */
	public static String getMediaUrl(Context context, String sourceId) {
		// A bare address with the encoded source id and no common parameters.
		return UrlConfig.getServerUrl(context, "") + "/media/Media.wav?SourceID=" + URLEncoder.encode(sourceId);
	}

	/** An order's logistics; param names the order (OrderID) and may name a shipment (Package). */
	public static LogisticInfo getLogistic(Context context, String param) throws Exception {
		return new LogisticInfo(HttpClient.request(context, api(context, "/weshop/order/WsOrderLogistic", param), 0, false, false));
	}

	/** Finishes the order that orderParams names; the answer carries the order's State. */
	public static JSONObject finishOrder(Context context, String orderParams) throws Exception {
		// Sent as a POST; orderParams goes straight after '?'.
		return HttpClient.request(context, api(context, "/weshop/order/WsOrderFinish", orderParams), 0, false, true);
	}

	/** Uploads a picture (its bytes in Base64); the answer lists its sizes under "Pics". */
	public static JSONObject uploadPicture(Context context, String data) throws Exception {
		// The Base64 text is URL-encoded before it goes into the query, so its '+' and '/' become
		// %2B and %2F. The request is a POST.
		return HttpClient.request(context, api(context, "/weshop/pic/WsPicUpload", "Data=" + URLEncoder.encode(data)), 0, false, true);
	}

	private static String api(Context context, String path, String query) {
		// Builds the same address shape as get without sending it, so callers can choose the cache
		// and POST arguments themselves.
		return UrlConfig.getServerUrl(context, "") + path + "." + UrlConfig.extension + "?" + query + UrlConfig.getCommonParams(context);
	}

	/** A shop's extra data (its picture) by the key that the item page names. */
	public static ApiDataResponse requestShopExtra(Context context, String key) throws Exception {
		return new ApiDataResponse(HttpClient.request(context, api(context, "/weshop/shop/WsShopExtra", "Key=" + URLEncoder.encode(key)), 0, true, false));
	}

	/** Posts a comment on an item, a reply when replyId is set; picIds and orderId come with an evaluation. */
	public static EvaluationResponse postComment(Context context, long itemId, String content, long replyId, long replyUserId, long shopId, String picIds, String orderId) throws Exception {
		// Sent as a POST with true as the first flag. content, picIds and orderId are encoded and
		// must be non-null, while the numeric ids go in as they are.
		return new EvaluationResponse(HttpClient.request(context, api(context, "/weshop/item/WsCommentPost", "ItemID=" + itemId + "&Content=" + URLEncoder.encode(content)
				+ "&ReplyID=" + replyId + "&ReplyUserID=" + replyUserId + "&ShopID=" + shopId + "&PicIds=" + URLEncoder.encode(picIds) + "&OrderID=" + URLEncoder.encode(orderId)), 0, true, true));
	}

	/** Deletes one's own comment. */
	public static ActionInfo deleteComment(Context context, long commentId) throws Exception {
		// Only the answer's StatusInfo object is kept.
		return new ActionInfo(HttpClient.request(context, api(context, "/weshop/item/WsCommentDelete", "CommentID=" + commentId), 0, true, false).optJSONObject("StatusInfo"));
	}

	/** A page of an item's comments; param names the item ("&ItemID=..&ShopID=.."). */
	public static CommentPage fetchItemComments(Context context, String param, int pageIndex, int pageSize) throws Exception {
		// param follows PageSize directly, so it begins with '&', as in "&ItemID=5&ShopID=9".
		return new CommentPage(HttpClient.request(context, api(context, "/weshop/item/WsItemComments", "PageIndex=" + pageIndex + "&PageSize=" + pageSize + param), 0, true, false));
	}

	/** A page of the comments that param selects, only one's own with "&self=1". */
	public static CommentPage fetchComments(Context context, String param, int pageIndex, int pageSize) throws Exception {
		// The path lacks the "/item" segment that fetchItemComments uses; param is appended after
		// PageSize in the same way.
		return new CommentPage(HttpClient.request(context, api(context, "/weshop/WsComments", "PageIndex=" + pageIndex + "&PageSize=" + pageSize + param), 0, true, false));
	}
}
