/*
 * Maps each server endpoint to one method of a single shared client, so callers never build URLs
 * or bodies themselves. Each method reads its inputs (and, for many endpoints, the stored server
 * token from AppGlobals.prefs), builds a JSON body, loopj RequestParams or no payload, and passes
 * it with an HTTP method, a relative path, the caller's callback and a response class to the
 * inherited sendJson, sendWithParams or sendWithoutParams. Callers get the object through
 * getInstance, whose first call also configures the static httpClient that these requests use. The
 * usual catch block reports a thrown exception to the caller as onResult(false, null).
 */
package com.renledor.api;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.renledor.enty.BaseResponse;
import com.renledor.enty.ChannelListResponse;
import com.renledor.enty.ImageConfig;
import com.renledor.enty.ImageRef;
import com.renledor.enty.MegaphoneResponse;
import com.renledor.enty.NoticeMoreResponse;
import com.renledor.enty.PointResponse;
import com.renledor.enty.IdType;
import com.renledor.enty.RewardResult;
import com.renledor.enty.SessionInfo;
import com.renledor.enty.TalkList;
import com.renledor.enty.VersionInfo;
import com.renledor.enty.VipBaseEnty;
import com.renledor.enty.VipCardEnty;
import com.renledor.matching.BadgeRequestEnty;
import com.renledor.matching.CardEnty;
import com.renledor.matching.Interview;
import com.renledor.matching.Message;
import com.renledor.matching.NotificationSetting;
import com.renledor.matching.ProfileEnty;
import com.renledor.matching.QuestionEnty;
import com.renledor.matching.UpdateProfile;
import com.renledor.matching.VipInvitationCodeEnty;
import com.renledor.matching.VipLoginDTO;
import com.renledor.matching.VipLoginResponseDTO;
import com.renledor.matching.VipProfileImageUploadResponseDTO;
import com.renledor.matching.VipQuestionEnty;
import com.renledor.matching.VipReviewEnty;
import com.renledor.matching.VipSignupDTO;
import com.renledor.matching.VipUserResultDTO;
import com.renledor.util.AppGlobals;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no per-request state of its own; request settings live on the inherited static httpClient,
 * and the session token is read from preferences at each call.
 */
public class VipApiClient extends ApiClient {

	/**
	 * Timeout in milliseconds, as loopj's timeout setters take it, so 30000 is 30 seconds;
	 * getInstance reads it only once, on first creation.
	 */
	private static int timeout = 30000;
	/**
	 * Stays null until the first getInstance call and then holds the one instance handed to every
	 * later caller.
	 */
	private static VipApiClient instance;

	/**
	 * Creation and client setup share one branch, so the timeout and URL-encoding settings are
	 * applied once, on the first call; later calls return the same object and leave httpClient
	 * untouched.
	 */
	public static VipApiClient getInstance() {

		if (instance == null) {
			instance = new VipApiClient();
			// A retry count of zero means loopj does not resend a failed request; the second
			// argument is loopj's pause between retries, which has no effect with no retries.
			httpClient.setMaxRetriesAndTimeout(0, timeout);
			// Sets loopj's connect and response timeouts to the same 30 seconds, so a stalled
			// request fails to its callback instead of waiting indefinitely.
			httpClient.setTimeout(timeout);
			// With URL encoding off, each path and query string goes out exactly as concatenated.
			// Any value appended to a URL (tokens, card and message ids) must already need no
			// escaping. deleteMessage and checkVipEmail encode their values themselves for this
			// reason.
			httpClient.setURLEncodingEnabled(false);
		}
		return instance;
	}

	/**
	 * Sends PUT on "auth" with only the stored server token, while authenticate sends POST on the
	 * same path with the device and account identity; the HTTP method is what tells the two calls
	 * apart.
	 */
	public void refreshAuth(final ResultCallback<BaseResponse> callback) {
		try {
			final JSONObject request = new JSONObject();
			String strToken;
			strToken = AppGlobals.prefs.getServerToken();
			request.put("token", strToken);

			this.sendJson(HttpMethod.PUT, "auth", request, callback, BaseResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	/**
	 * The talk title and the current server token go in the JSON body; the reply is parsed as
	 * RewardResult.
	 */
	public void createTalk(final String title, final ResultCallback<RewardResult> callback) {
		try {
			final JSONObject request = new JSONObject();
			request.put("title", title);
			String strToken = AppGlobals.prefs.getServerToken();
			request.put("token", strToken);
			sendJson(HttpMethod.PUT, "talk", request, callback, RewardResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	/**
	 * Differs from createTalk by its path and by the isForcedTalk flag, which org.json writes as a
	 * JSON boolean rather than a string.
	 */
	public void uploadTalk(final String title, final boolean isForcedTalk,
			final ResultCallback<RewardResult> callback) {
		try {
			final JSONObject request = new JSONObject();
			request.put("title", title);
			request.put("isForcedTalk", isForcedTalk);
			String strToken = AppGlobals.prefs.getServerToken();
			request.put("token", strToken);
			sendJson(HttpMethod.PUT, "talk/upload", request, callback, RewardResult.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	/**
	 * This endpoint names its query parameter strToken while the talk list endpoints use token;
	 * each path must keep the name its endpoint expects.
	 */
	public void getTalkMyInfo(final ResultCallback<TalkList> callback) {
		sendWithoutParams(HttpMethod.GET, "talk/myinfo?strToken=" + AppGlobals.prefs.getServerToken(), callback, TalkList.class);
	}

	/**
	 * Page size is fixed at 50 and Distance at 1000, so only the page, sort order, host sex and
	 * image filter vary. For example, pageIndex 2 and sortType 1 send PageIdx=2 and SortType=1
	 * alongside the fixed values.
	 */
	public void getTalkRegion(final int pageIndex, final int sortType, final int talkSex, boolean withNonImage,
			final ResultCallback<TalkList> callback) {
		final RequestParams reqParams = new RequestParams();

		reqParams.put("PageSize", 50);
		reqParams.put("PageIdx", pageIndex);
		reqParams.put("Distance", 1000);
		reqParams.put("SortType", sortType);
		reqParams.put("TalkHostSex", talkSex);
		reqParams.put("WithNonImage", withNonImage);

		sendWithParams(HttpMethod.GET, "talk/region?token=" + AppGlobals.prefs.getServerToken(), reqParams, callback,
				TalkList.class);
	}

	/**
	 * SortType is fixed at 0 and TalkHostSex at 2 here, so callers choose only distance, the image
	 * filter and the all-talk flag; the page size is 50 as in getTalkRegion.
	 */
	public void getTalkList(final int pageIndex, final int distance, boolean withNonImage, boolean isAllTalk,
			final ResultCallback<TalkList> callback) {

		final RequestParams reqParams = new RequestParams();

		reqParams.put("PageSize", 50);
		reqParams.put("Distance", distance);
		reqParams.put("SortType", 0);
		reqParams.put("TalkHostSex", 2);
		reqParams.put("WithNonImage", withNonImage);
		reqParams.put("IsAllTalk", isAllTalk);

		sendWithParams(HttpMethod.GET, "talk/list?token=" + AppGlobals.prefs.getServerToken(), reqParams, callback, TalkList.class);

	}

	/**
	 * Sends the same parameters and path as getTalkList plus UpdateDate, passed through as the
	 * caller's string with no parsing or formatting.
	 */
	public void getTalkListUpdated(final int pageIndex, final int distance, boolean withNonImage, boolean isAllTalk,
			final String updateDate, final ResultCallback<TalkList> callback) {

		final RequestParams reqParams = new RequestParams();

		reqParams.put("PageSize", 50);
		reqParams.put("Distance", distance);
		reqParams.put("SortType", 0);
		reqParams.put("TalkHostSex", 2);
		reqParams.put("WithNonImage", withNonImage);
		reqParams.put("IsAllTalk", isAllTalk);
		reqParams.put("UpdateDate", updateDate);
		sendWithParams(HttpMethod.GET, "talk/list?token=" + AppGlobals.prefs.getServerToken(), reqParams, callback, TalkList.class);

	}

	/**
	 * No talk id is sent; the request carries only the server token in the query.
	 */
	public void deleteTalk(final ResultCallback<BaseResponse> callback) {
		sendWithoutParams(HttpMethod.DELETE, "talk?strToken=" + AppGlobals.prefs.getServerToken(), callback, BaseResponse.class);
	}

	// 메세지 삭제
	public void deleteMessage(final String itemId, final ResultCallback<BaseResponse> callback) {
		try {
			// Encoding keeps the id from breaking the path; for example "a b/c" becomes "a+b%2Fc".
			// Every Java platform supports UTF-8, so the catch below is not reached in practice.
			String urlName = URLEncoder.encode(itemId, "utf-8");
			String strToken = AppGlobals.prefs.getServerToken();
			sendWithoutParams(HttpMethod.DELETE, "message/" + urlName + "?strToken=" + strToken, callback,
					BaseResponse.class);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the fixed segment "alldelete" where deleteMessage puts an item id, with the token as
	 * strToken in the query.
	 */
	public void deleteAllMessages(final ResultCallback<BaseResponse> callback) {
		sendWithoutParams(HttpMethod.DELETE, "message/alldelete?strToken=" + AppGlobals.prefs.getServerToken(), callback,
				BaseResponse.class);
	}

	/**
	 * POST with no body; the token travels in the query as strToken and the reply is parsed as
	 * PointResponse.
	 */
	public void postEvent(final ResultCallback<PointResponse> callback) {
		sendWithoutParams(HttpMethod.POST, "event?strToken=" + AppGlobals.prefs.getServerToken(), callback,
				PointResponse.class);
	}

	/**
	 * Sends neither a body nor a token from this method, unlike postEvent.
	 */
	public void postReviewPoint(final ResultCallback<PointResponse> callback) {
		sendWithoutParams(HttpMethod.POST, "review/point", callback,
				PointResponse.class);
	}

	public void sendPurchaseHistory(String orderId, String productId, String token,
			final ResultCallback<PointResponse> callback) {
		// Body keys follow the server's names, not the parameters: orderId goes out as
		// purchaseData, productId as dataSignature and the token argument as id, while the stored
		// server token fills token.
		try {
			final JSONObject request = new JSONObject();
			String sToken;
			sToken = AppGlobals.prefs.getServerToken();
			request.put("token", sToken);
			request.put("purchaseData", orderId);
			request.put("dataSignature", productId);
			request.put("id", token);

			this.sendJson(HttpMethod.POST, "purchasehistory/android", request, callback, PointResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void blockDevice(final String strToken, final ResultCallback<BaseResponse> callback) {
		// The strToken argument is sent under the key googleAccount; no server token is added.
		try {
			final JSONObject request = new JSONObject();
			request.put("googleAccount", strToken);

			this.sendJson(HttpMethod.POST, "blockdevices", request, callback, BaseResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	// 그리팅 보내주기
	public void sendGreeting(String message, final ResultCallback<BaseResponse> callback) {
		// The body pairs the stored server token with the message text; deleteGreeting below sends
		// neither body nor token.
		try {
			final JSONObject request = new JSONObject();
			request.put("token", AppGlobals.prefs.getServerToken());
			request.put("message", message); // string

			this.sendJson(HttpMethod.POST, "greeting", request, callback, BaseResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	// 그리팅 지워주기
	public void deleteGreeting(final ResultCallback<BaseResponse> callback) {
		sendWithoutParams(HttpMethod.DELETE, "greeting", callback, BaseResponse.class);
	}

	// 프로필 이미지 지우기
	public void deleteProfileImage(final ResultCallback<BaseResponse> callback) {
		// DELETE with no body and no id on the same path that uploadProfileImage writes to with
		// PUT.
		sendWithoutParams(HttpMethod.DELETE, "userprofileimage", callback, BaseResponse.class);
	}

	/**
	 * The bytes become a multipart part named uploadedFile with the fixed file name profile.jpg.
	 * This method has no try block, so a null array throws from the ByteArrayInputStream
	 * constructor straight to the caller instead of reaching the callback.
	 */
	public void uploadProfileImage(byte[] uploadFile, final ResultCallback<BaseResponse> callback) {

		final RequestParams reqParams = new RequestParams();
		reqParams.put("uploadedFile", new ByteArrayInputStream(uploadFile), "profile.jpg");

		sendWithParams(HttpMethod.PUT, "userprofileimage", reqParams, callback, BaseResponse.class);

	}

	/**
	 * Same part name and file name as uploadProfileImage; only the thumbnail path differs.
	 */
	public void uploadProfileThumbnail(byte[] fileData, final ResultCallback<BaseResponse> callback) {

		final RequestParams reqParams = new RequestParams();
		reqParams.put("uploadedFile", new ByteArrayInputStream(fileData), "profile.jpg");

		sendWithParams(HttpMethod.PUT, "userprofileimage/thumbnail", reqParams, callback, BaseResponse.class);

	}

	/**
	 * Unlike the profile uploads, this uses POST and puts the server token in the query as
	 * strToken; the part is named talk.jpg.
	 */
	public void uploadTalkImage(byte[] fileData, final ResultCallback<BaseResponse> callback) {

		final RequestParams reqParams = new RequestParams();
		reqParams.put("uploadedFile", new ByteArrayInputStream(fileData), "talk.jpg");

		sendWithParams(HttpMethod.POST, "talk/imageupload?strToken=" + AppGlobals.prefs.getServerToken(), reqParams, callback,
				BaseResponse.class);

	}

	/**
	 * The file name is chat.jpg, the same one uploadChatImage uses, though the target path
	 * differs.
	 */
	public void uploadTalkThumbnail(byte[] fileData, final ResultCallback<BaseResponse> callback) {

		final RequestParams reqParams = new RequestParams();
		reqParams.put("uploadedFile", new ByteArrayInputStream(fileData), "chat.jpg");

		sendWithParams(HttpMethod.POST, "talk/thumbnailimageupload?strToken=" + AppGlobals.prefs.getServerToken(), reqParams,
				callback, BaseResponse.class);

	}

	/**
	 * The report carries the target's uid, nickname and the content text; no server token is added
	 * here.
	 */
	public void reportChat(String toUid, String toNickname, String content, final ResultCallback<BaseResponse> callback) {
		try {
			final JSONObject request = new JSONObject();
			request.put("toUid", toUid);
			request.put("toNickname", toNickname);
			request.put("content", content);

			this.sendJson(HttpMethod.PUT, "chatreport", request, callback, BaseResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	// 위도,경도 보낸다
	public void updateLocation(double loctionX, double locationY, final ResultCallback<BaseResponse> callback) {
		// The loctionX argument is sent as locationX. org.json rejects NaN and infinite doubles
		// with a JSONException, which the catch turns into onResult(false, null).
		try {
			final JSONObject request = new JSONObject();
			request.put("locationX", loctionX);
			request.put("locationY", locationY);

			this.sendJson(HttpMethod.POST, "userprofile/location", request, callback, BaseResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void sendNewMessage(final String receiver, final int checkMedia, final String filePath,
			final ResultCallback<ChannelListResponse> callback) {
		// The arguments map to server keys: receiver to receivedUid, checkMedia to msgContentType
		// and filePath to msg, so msg holds whatever string the caller passes; the path is
		// message/new.
		try {
			JSONObject request = new JSONObject();
			request.put("receivedUid", receiver);
			request.put("msgContentType", checkMedia);
			request.put("msg", filePath);
			request.put("token", AppGlobals.prefs.getServerToken());

			sendJson(HttpMethod.POST, "message/new", request, callback, ChannelListResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void postTalkReply(final String googleId, final int compressed_bytes_len, final String text,
			final ResultCallback<ChannelListResponse> callback) {
		// Builds the same four keys as sendNewMessage, with compressed_bytes_len as msgContentType
		// and text as msg, but posts to the plain "message" path.
		try {
			final JSONObject request = new JSONObject();
			request.put("receivedUid", googleId); // string
			request.put("msgContentType", compressed_bytes_len);
			request.put("msg", text);
			request.put("token", AppGlobals.prefs.getServerToken());

			this.sendJson(HttpMethod.POST, "message", request, callback, ChannelListResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void authenticate(final ResultCallback<SessionInfo> callback) {
		// Every field comes from stored preferences or the device, so callers pass only the
		// callback. The device id goes out with the character 0 appended, and the OS and app
		// version are fixed strings. org.json's put drops a key whose value is null, so a missing
		// preference leaves that key out of the body.
		try {
			final JSONObject request = new JSONObject();
			request.put("uid", AppGlobals.prefs.getAuthUid());
			request.put("osId", "android");
			request.put("deviceUUId", (AppGlobals.getDeviceId() + "0"));
			request.put("fbId", AppGlobals.prefs.getFireBaseUid());
			request.put("fbToken", AppGlobals.prefs.getFireBaseToken());
			request.put("googleAccount", AppGlobals.prefs.getGoogleAccount());
			request.put("phone", AppGlobals.getPhoneNumber());
			request.put("appVersion", "1.0.5");

			this.sendJson(HttpMethod.POST, "auth", request, callback, SessionInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void checkVersion(VersionInfo versionInfo, final ResultCallback<VersionInfo> callback) {
		// A null versionInfo throws a NullPointerException inside the try, so the caller gets
		// onResult(false, null) rather than a crash.
		try {
			final JSONObject request = new JSONObject();
			request.put("osType", versionInfo.osType);
			request.put("appName", versionInfo.appName);
			request.put("currentVersion", versionInfo.currentVersion);

			this.sendJson(HttpMethod.POST, "version", request, callback, VersionInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	/**
	 * The app name is fixed in the query string as newchat, and the reply is parsed as
	 * ImageConfig.
	 */
	public void getConfig(final ResultCallback<ImageConfig> callback) {
		sendWithoutParams(HttpMethod.GET, "config?app=newchat", callback, ImageConfig.class);
	}

	/**
	 * Uses the same fixed app query as getConfig but parses the reply as NoticeMoreResponse.
	 */
	public void getNoticeMore(final ResultCallback<NoticeMoreResponse> callback) {
		sendWithoutParams(HttpMethod.GET, "noticemore?app=newchat", callback, NoticeMoreResponse.class);
	}

	/**
	 * Uses PUT where uploadTalkImage uses POST, and parses the reply as ImageRef.
	 */
	public void uploadChatImage(byte[] fileData, final ResultCallback<ImageRef> callback) {
		final RequestParams reqParams = new RequestParams();
		reqParams.put("uploadedFile", new ByteArrayInputStream(fileData), "chat.jpg");

		sendWithParams(HttpMethod.PUT, "message/imageupload?strToken=" + AppGlobals.prefs.getServerToken(), reqParams, callback,
				ImageRef.class);
	}

	public void deleteVipCard(String cardId, final ResultCallback<VipBaseEnty> callback) {
		// The card id is concatenated into the path as given, with an empty JSON object as the
		// body.
		try {
			final JSONObject request = new JSONObject();
			sendJson(HttpMethod.DELETE, "vip/card/" + cardId, request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void blockVipCard(String cardId, final ResultCallback<VipBaseEnty> callback) {
		// Also a DELETE with an empty body; the extra "block" segment is what separates it from
		// deleteVipCard.
		try {
			final JSONObject request = new JSONObject();
			sendJson(HttpMethod.DELETE, "vip/card/block/" + cardId, request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void requestAdsCard(final ResultCallback<VipCardEnty> callback) {
		// POST on vip/card/request/ads; getAdsCardRequest sends GET to the same path.
		try {
			sendWithoutParams(HttpMethod.POST, "vip/card/request/ads", callback, VipCardEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void getTodayCard(final ResultCallback<VipCardEnty> callback) {
		// Like the other card, likes and rate progress calls, this is a POST with no body, parsed
		// as VipCardEnty.
		try {
			sendWithoutParams(HttpMethod.POST, "vip/card/today", callback, VipCardEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void purchaseVipCard(int amount, String gemType, final ResultCallback<VipCardEnty> callback) {
		// amount is sent as cardCount and gemType as type.
		try {
			final JSONObject request = new JSONObject();
			request.put("cardCount", amount);
			request.put("type", gemType);
			this.sendJson(HttpMethod.POST, "vip/card/purchase", request, callback, VipCardEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void getCardHistory(final ResultCallback<VipCardEnty> callback) {
		try {
			sendWithoutParams(HttpMethod.POST, "vip/card/history", callback, VipCardEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void getLikesProgress(final ResultCallback<VipCardEnty> callback) {
		try {
			sendWithoutParams(HttpMethod.POST, "vip/likes/progress", callback, VipCardEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void getAdsCardRequest(final ResultCallback<VipBaseEnty> callback) {
		try {
			sendWithoutParams(HttpMethod.GET, "vip/card/request/ads", callback, VipCardEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void openVipCard(String cardId, final ResultCallback<CardEnty> callback) {
		// The card id goes in the path with an empty body; the reply is parsed as CardEnty.
		try {
			final JSONObject request = new JSONObject();
			sendJson(HttpMethod.POST, "vip/card/open/" + cardId, request, callback, CardEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void likeVipCard(String cardId, String likeMessge, final ResultCallback<ProfileEnty> callback) {
		// Unlike openVipCard, the card id goes in the body, next to the like message sent as
		// likeMessage.
		try {
			final JSONObject request = new JSONObject();
			request.put("cardId", cardId);
			request.put("likeMessage", likeMessge);
			sendJson(HttpMethod.POST, "vip/likes", request, callback, ProfileEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void vipReserve(String productId, final ResultCallback<IdType> callback) {
		try {
			// Reserves a purchase before payment data is recorded: productId is sent as itemId,
			// the package name comes from the app context, and the store is fixed as playstore.
			final JSONObject request = new JSONObject();
			request.put("token", AppGlobals.prefs.getServerToken());
			request.put("itemId", productId);
			request.put("packageName", AppGlobals.appContext.getPackageName());
			request.put("store", "playstore");

			sendJson(HttpMethod.PUT, "purchasehistory/reserve", request, callback, IdType.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void getRateProgress(final ResultCallback<VipCardEnty> callback) {
		try {
			sendWithoutParams(HttpMethod.POST, "vip/rate/progress", callback, VipCardEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void rateVipCard(String cardId, float rate, final ResultCallback<ProfileEnty> callback) {
		try {
			// The float widens to a double when put, so 4.5f is sent as 4.5 but 0.1f is sent as
			// 0.10000000149011612. A NaN rate makes org.json throw, which the catch reports as
			// onResult(false, null).
			final JSONObject request = new JSONObject();
			request.put("cardId", cardId);
			request.put("rate", rate);
			sendJson(HttpMethod.POST, "vip/rate", request, callback, ProfileEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void denyVipLike(String cardId, final ResultCallback<VipBaseEnty> callback) {
		// The card id is taken from the path; the body is an empty object.
		try {
			final JSONObject request = new JSONObject();
			sendJson(HttpMethod.POST, "vip/likes/deny/" + cardId, request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void writeVipMessage(String cardId, String message, final ResultCallback<VipBaseEnty> callback) {
		try {
			// Addressed by card id, whereas replyVipMessage is addressed by message id under the
			// key id.
			final JSONObject request = new JSONObject();
			request.put("cardId", cardId);
			request.put("message", message);
			sendJson(HttpMethod.POST, "vip/messages/write", request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void replyVipMessage(String messageId, String message, final ResultCallback<VipBaseEnty> callback) {
		try {
			final JSONObject request = new JSONObject();
			request.put("id", messageId);
			request.put("message", message);
			sendJson(HttpMethod.POST, "vip/messages/reply", request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void deleteVipReply(String messageId, final ResultCallback<VipBaseEnty> callback) {
		// DELETE on vip/messages/{id}/reply removes only the reply; deleteVipMessage targets
		// vip/messages/{id}.
		try {
			final JSONObject request = new JSONObject();
			sendJson(HttpMethod.DELETE, "vip/messages/" + messageId + "/reply", request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void deleteVipMessage(String messageId, final ResultCallback<VipBaseEnty> callback) {
		try {
			final JSONObject request = new JSONObject();
			sendJson(HttpMethod.DELETE, "vip/messages/" + messageId, request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void markReplyRead(String messageId, final ResultCallback<Message> callback) {
		// The message id goes both into the path and into the body as messageId, and the reply is
		// parsed as Message.
		try {
			final JSONObject request = new JSONObject();
			request.put("messageId", messageId);
			sendJson(HttpMethod.PUT, "vip/messages/" + messageId + "/readReply", request, callback, Message.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void markMessageRead(String messageId, final ResultCallback<Message> callback) {
		// Same shape as markReplyRead; only the final path segment, read instead of readReply,
		// differs.
		try {
			final JSONObject request = new JSONObject();
			request.put("messageId", messageId);
			sendJson(HttpMethod.PUT, "vip/messages/" + messageId + "/read", request, callback, Message.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void postVipQuestion(String type, String question, final ResultCallback<VipBaseEnty> callback) {
		// Sends the question text and its type; the reply is parsed as VipBaseEnty.
		try {
			final JSONObject request = new JSONObject();
			request.put("question", question);
			request.put("type", type);
			sendJson(HttpMethod.POST, "vip/questions", request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void getVipMessages(String messageId, final ResultCallback<VipReviewEnty> callback) {
		// GET through sendJson with an empty JSON object, keyed only by the message id in the
		// path.
		try {
			final JSONObject request = new JSONObject();
			sendJson(HttpMethod.GET, "vip/messages/" + messageId + "", request, callback, VipReviewEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void getMyVipMessages(final ResultCallback<VipReviewEnty> callback) {
		// The fixed segment mine takes the place of a message id on the same path as
		// getVipMessages.
		try {
			final JSONObject request = new JSONObject();
			sendJson(HttpMethod.GET, "vip/messages/mine", request, callback, VipReviewEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void getVipBadges(final ResultCallback<BadgeRequestEnty> callback) {
		// Reads badges with GET; updateVipBadges and deleteVipBadge both use PUT.
		try {
			final JSONObject request = new JSONObject();
			sendJson(HttpMethod.GET, "vip/profiles/badges", request, callback, BadgeRequestEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void updateVipBadges(String badgeType, List<String> photos,
			final ResultCallback<VipLoginResponseDTO> callback) {
		try {
			// The photo list becomes a JSON array in list order, sent with the badge type.
			final JSONObject request = new JSONObject();
			request.put("photos", new JSONArray(photos));
			request.put("type", badgeType);
			sendJson(HttpMethod.PUT, "vip/profiles/badges", request, callback, VipLoginResponseDTO.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void deleteVipBadge(String badgeType, final ResultCallback<VipLoginResponseDTO> callback) {
		// Removal is a PUT to the .../delete path with the badge type in the body, not an HTTP
		// DELETE.
		try {
			final JSONObject request = new JSONObject();
			request.put("type", badgeType);
			sendJson(HttpMethod.PUT, "vip/profiles/badges/delete", request, callback, VipLoginResponseDTO.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}


	public void changeVipPassword(String oldPass, String newPass, final ResultCallback<VipBaseEnty> callback) {
		// Changes the password of the current account with the old and new passwords, via PUT on
		// vip/user.
		try {
			final JSONObject request = new JSONObject();
			request.put("oldPassword", oldPass);
			request.put("newPassword", newPass);
			sendJson(HttpMethod.PUT, "vip/user/changePassword", request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void resetVipPassword(String email, String otp, String password, final ResultCallback<VipBaseEnty> callback) {
		// Unlike changeVipPassword, this sends email, otp and the new password together by POST
		// under vip/account.
		try {
			final JSONObject request = new JSONObject();
			request.put("email", email);
			request.put("otp", otp);
			request.put("password", password);
			sendJson(HttpMethod.POST, "vip/account/changePassword", request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void withdrawVipUser(final ResultCallback<VipBaseEnty> callback) {
		// DELETE with an empty body; nothing identifies the account except what the shared client
		// sends.
		try {
			final JSONObject request = new JSONObject();
			sendJson(HttpMethod.DELETE, "vip/user/withdraw", request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void getVipProfileCard(String cardid, final ResultCallback<ProfileEnty> callback) {
		// The card id is appended to the path as given; the reply is parsed as ProfileEnty.
		try {
			final JSONObject request = new JSONObject();
			sendJson(HttpMethod.GET, "vip/profiles/card/" + cardid, request, callback, ProfileEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void requestVipOtp(String email, final ResultCallback<VipBaseEnty> callback) {
		// Sends only the email; checkVipOtp sends the same email with the code.
		try {
			final JSONObject request = new JSONObject();
			request.put("email", email);
			sendJson(HttpMethod.POST, "vip/account/requestOTP", request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void checkVipOtp(String email, String otp, final ResultCallback<VipBaseEnty> callback) {
		try {
			final JSONObject request = new JSONObject();
			request.put("email", email);
			request.put("otp", otp);
			sendJson(HttpMethod.POST, "vip/account/checkOTP", request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void reportVip(String target, String targetId, String reason, final ResultCallback<VipBaseEnty> callback) {
		// target, targetId and reason pass through unchanged as three string fields.
		try {
			final JSONObject request = new JSONObject();
			request.put("target", target);
			request.put("targetId", targetId);
			request.put("reason", reason);
			sendJson(HttpMethod.POST, "vip/report", request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void getVipQuestions(final ResultCallback<QuestionEnty> callback) {
		// Parses the reply as QuestionEnty; getVipInterviews parses its reply as VipQuestionEnty.
		try {
			final JSONObject request = new JSONObject();
			sendJson(HttpMethod.GET, "vip/questions", request, callback, QuestionEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void loginVip(VipLoginDTO dto, final ResultCallback<VipLoginResponseDTO> callback) {
		try {
			// The DTO goes through Gson to a string and back into a JSONObject, so the body keys
			// are the DTO's serialized field names. Gson leaves out null fields by default, so an
			// unset field is absent from the body.
			Gson gson = new Gson();
			String gsonStr = gson.toJson(dto);
			final JSONObject request = new JSONObject(gsonStr);
			sendJson(HttpMethod.POST, "vip/login", request, callback, VipLoginResponseDTO.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void registerVip(VipSignupDTO dto, final ResultCallback<VipUserResultDTO> callback) {
		try {
			// Same Gson round trip as loginVip; malformed output would throw inside the try and
			// report onResult(false, null).
			Gson gson = new Gson();
			String gsonStr = gson.toJson(dto);
			final JSONObject request = new JSONObject(gsonStr);
			sendJson(HttpMethod.POST, "vip/account/register", request, callback, VipUserResultDTO.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void getVipInterviews(final ResultCallback<VipQuestionEnty> callback) {
		try {
			final JSONObject request = new JSONObject();
			sendJson(HttpMethod.GET, "vip/interviews", request, callback, VipQuestionEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void deleteUserProfile(final ResultCallback<BaseResponse> callback) {
		// DELETE with neither body nor token from this method.
		sendWithoutParams(HttpMethod.DELETE, "userprofile", callback, BaseResponse.class);
	}

	public void createUserProfile(int genderType, String nickName, int age, String introduce,
			final ResultCallback<BaseResponse> callback) {
		try {
			// The introduce text is sent under the key title, next to gender, nickname and age as
			// numbers and strings.
			final JSONObject request = new JSONObject();
			request.put("gender", genderType); // genderType int
			request.put("nickname", nickName); // string
			request.put("age", age); // int
			request.put("title", introduce); // string

			this.sendJson(HttpMethod.POST, "userprofile", request, callback, BaseResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void setTalkRefresh(boolean option, final ResultCallback<BaseResponse> callback) {
		try {

			// The flag is sent as the string "true" or "false", not a JSON boolean, under the key
			// Value with a capital V, alongside the fixed key TalkRefresh.
			final JSONObject request = new JSONObject();
			request.put("token", AppGlobals.prefs.getServerToken());
			request.put("Value", option ? "true" : "false");
			request.put("key", "TalkRefresh");
			this.sendJson(HttpMethod.POST, "userprofile/setting", request, callback, BaseResponse.class);

		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void updateVipInterview(Interview interview, final ResultCallback<VipLoginResponseDTO> callback) {
		try {

			// The interview is serialized with Gson and then nested under a top-level interview
			// key, so the body is {"interview": {...}} rather than the bare object.
			Gson gson = new Gson();
			String gsonStr = gson.toJson(interview);
			final JSONObject request = new JSONObject(gsonStr);
			final JSONObject jsonBody = new JSONObject();
			jsonBody.put("interview", request);
			sendJson(HttpMethod.PUT, "vip/profiles/interview", jsonBody, callback, VipLoginResponseDTO.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void updateSelfIntro(String selfIntro, final ResultCallback<VipLoginResponseDTO> callback) {
		try {

			Gson gson = new Gson();

			// The body holds the single key selfIntro; the reply is parsed as VipLoginResponseDTO.
			final JSONObject request = new JSONObject();
			request.put("selfIntro", selfIntro);
			sendJson(HttpMethod.PUT, "vip/profiles/self_intro", request, callback, VipLoginResponseDTO.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	// 인증번호 확인
	public void confirmAuthCode(String strPhone, String authNumber, final ResultCallback<BaseResponse> callback) {
		try {

			// Sends the phone, the code the user entered and the stored auth uid, read from
			// preferences at call time.
			final JSONObject request = new JSONObject();
			request.put("phone", strPhone); // string
			request.put("authNumber", authNumber); // string
			request.put("uid", AppGlobals.prefs.getAuthUid()); // string
			this.sendJson(HttpMethod.POST, "auth/confirm", request, callback, BaseResponse.class);

		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);

		}
	}

	// 인증번호 보냄
	public void requestAuthCode(final String strPhone, String smsHash, final ResultCallback<BaseResponse> callback) {
		try {

			// Sends the phone, stored auth uid, the fixed device value android and the caller's
			// SMS hash as hash.
			final JSONObject request = new JSONObject();
			request.put("phone", strPhone); // string
			request.put("uid", AppGlobals.prefs.getAuthUid()); // string
			request.put("device", "android"); // string
			request.put("hash", smsHash); // string
			this.sendJson(HttpMethod.POST, "auth/request", request, callback, BaseResponse.class);

		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);

		}

	}

	public void getMegaphone(final ResultCallback<MegaphoneResponse> callback) {
		try {
			// Plain GET with no parameters; the try reports a thrown exception as onResult(false,
			// null).
			sendWithoutParams(HttpMethod.GET, "megaphone", callback, MegaphoneResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void getVipStatus(final ResultCallback<VipLoginResponseDTO> callback) {
		try {
			// Parsed as VipLoginResponseDTO, the same type the profile update calls return.
			sendWithoutParams(HttpMethod.GET, "vip/user/status", callback, VipLoginResponseDTO.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void updateVipPhotos(List<String> photos, final ResultCallback<VipLoginResponseDTO> callback) {
		try {
			final JSONObject request = new JSONObject();
			// The list becomes a JSON array in list order; the whole photo list goes in one PUT.
			request.put("photos", new JSONArray(photos));
			sendJson(HttpMethod.PUT, "vip/profiles/photos", request, callback, VipLoginResponseDTO.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void updateVipProfile(UpdateProfile updateProfile, final ResultCallback<VipLoginResponseDTO> callback) {
		try {

			// The body keys are UpdateProfile's Gson field names, so fields left null are omitted
			// rather than sent as null.
			Gson gson = new Gson();
			String gsonStr = gson.toJson(updateProfile);
			final JSONObject request = new JSONObject(gsonStr);
			sendJson(HttpMethod.PUT, "vip/profiles", request, callback, VipLoginResponseDTO.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

	public void purchaseSubscription(String data, final ResultCallback<VipBaseEnty> callback) {
		try {

			// The caller's string is parsed as the body unchanged; text that is not a JSON object
			// throws a JSONException, reported as onResult(false, null).
			final JSONObject request = new JSONObject(data);
			sendJson(HttpMethod.POST, "vip/subscription/purchase", request, callback, VipBaseEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	/**
	 * DELETE on "dismiss" restores the target user; dismissUser sends PUT with the same body to
	 * the same path.
	 */
	public void restoreDismissedUser(String targetUid, final ResultCallback<BaseResponse> callback) {
		try {
			final JSONObject request = new JSONObject();
			request.put("targetUid", targetUid); // string
			this.sendJson(HttpMethod.DELETE, "dismiss", request, callback, BaseResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void dismissUser(String targetUid, final ResultCallback<BaseResponse> callback) {
		try {
			// PUT on dismiss with targetUid in the body.
			final JSONObject request = new JSONObject();
			request.put("targetUid", targetUid); // string
			this.sendJson(HttpMethod.PUT, "dismiss", request, callback, BaseResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void getVipInvitationCode(final ResultCallback<VipInvitationCodeEnty> callback) {
		try {
			// GET reads the code; updateVipInvitationCode uses PUT on the same path.
			final JSONObject request = new JSONObject();
			sendJson(HttpMethod.GET, "vip/user/invitationCode", request, callback, VipInvitationCodeEnty.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void updateVipInvitationCode(String code, final ResultCallback<VipLoginResponseDTO> callback) {
		try {

			Gson gson = new Gson();
			final JSONObject request = new JSONObject();
			// Sends the code under the key code; the reply is parsed as VipLoginResponseDTO.
			request.put("code", code);
			sendJson(HttpMethod.PUT, "vip/user/invitationCode", request, callback, VipLoginResponseDTO.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void updateNotificationSettings(NotificationSetting notificationSetting,
			final ResultCallback<VipLoginResponseDTO> callback) {
		try {

			Gson gson = new Gson();
			// The settings object is serialized with Gson, so its field names become the body keys
			// and null fields are left out.
			String gsonString = gson.toJson(notificationSetting);
			final JSONObject request = new JSONObject(gsonString);
			sendJson(HttpMethod.PUT, "vip/profiles/notifications", request, callback, VipLoginResponseDTO.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void checkVipEmail(String email, final ResultCallback<VipBaseEnty> callback) {
		// The email is encoded here before it is appended to the query, since URL encoding is off.
		try {
			// For example, a plus sign in the email becomes %2B and the at sign becomes %40, so
			// the server does not read the plus as a space.
			String urlEmail = URLEncoder.encode(email, "utf-8");
			sendWithoutParams(HttpMethod.GET, "vip/account/check_email?email=" + urlEmail, callback, VipBaseEnty.class);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}
	}

	public void uploadVipImages(List<byte[]> uploadFiles, final ResultCallback<VipProfileImageUploadResponseDTO> callback) {

		// Each byte array becomes its own multipart part named by its index, so two files go out
		// as file0 with 0.jpg and file1 with 1.jpg. An empty list sends a request with no file
		// parts, and a null element throws to the caller, since there is no try here.
		final RequestParams reqParams = new RequestParams();
		for (int i = 0; i < uploadFiles.size(); ++i)
			reqParams.put("file" + i, new ByteArrayInputStream(uploadFiles.get(i)), i + ".jpg");
		sendWithParams(HttpMethod.POST, "vip/files/upload", reqParams, callback,
				 VipProfileImageUploadResponseDTO.class);

	}

	public void updateVipFriends(ArrayList<String> phones, final ResultCallback<VipLoginResponseDTO> callback) {
		try {
			// The phone list becomes a JSON array under phones, in list order, sent by PUT.
			final JSONObject request = new JSONObject();
			request.put("phones", new JSONArray(phones));
			sendJson(HttpMethod.PUT, "vip/user/updateFriends", request, callback, VipLoginResponseDTO.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(false, null);
		}

	}

}
