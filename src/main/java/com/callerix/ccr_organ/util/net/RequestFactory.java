/*
 * Builds xUtils RequestParams for the app's server calls. Each factory starts from
 * createBaseParams, sets the URI, adds the fields for one endpoint and usually finishes with
 * addSignature. Most go through createAuthParams, which adds user_id, device and version and signs
 * once. Any field added after that leaves the old signature stale, so addSignature strips it and
 * signs again over the final set. computeSignature puts body and query parameters into one map and
 * hands it to UrlUtil.sign. The URI-only and upload builders send no signature.
 */
package com.callerix.ccr_organ.util.net;

import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.util.AppFlavor;
import com.callerix.ccr_organ.util.PreferenceHelper;
import com.callerix.ccr_organ.util.UrlUtil;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * Holds only static factories. Each call builds a new RequestParams, so nothing carries over
 * between requests except the preference and application values read during each call.
 */
public class RequestFactory {
	/**
	 * Every factory here starts from this. The shared timeouts and cache age set below therefore
	 * apply to all of them.
	 */
	public static RequestParams createBaseParams(){
		RequestParams params=new RequestParams();
		// Timeouts are in milliseconds: 30 * 1000 = 30 s for connecting and 30 s for reading.
		params.setConnectTimeout(30 * 1000);
        params.setReadTimeout(30 * 1000);
        // 5*1000L is 5 s; the L makes the product a long.
        params.setCacheMaxAge(5*1000L);//设置缓存的过期时间
        // Read from PreferenceHelper on every call, so a changed preference affects the next
        // request built. With no stored value it sends 2.
        params.addParameter("system_type",PreferenceHelper.getInstance().get("key_system_type",2));
		return params;
	}
	/**
	 * Call this after the last field that should be covered by the signature, because it signs
	 * only what is present at that moment.
	 */
	public static RequestParams addSignature(RequestParams params){
		// The old value must go first. Otherwise computeSignature would read the previous
		// signature as one of its inputs, and the new one would differ from a signature over the
		// real fields.
		params.removeParameter("signature");
		params.addParameter("signature", computeSignature(params));
		return params;
	}
	/**
	 * Values are turned into text with toString. So an int 3 and the string "3" give the same map
	 * entry, which is why createSubjectParams' ""+tool_id signs like the int tool_id used
	 * elsewhere.
	 */
	public static String computeSignature(RequestParams params){
		Map<String,String> signParams=new LinkedHashMap<String,String>();
		List<KeyValue> queryParams = params.getQueryStringParams();
		List<KeyValue> bodyParams = params.getBodyParams();
		// Body entries come first and query entries follow, and the loop below reads them in that
		// order.
		bodyParams.addAll(queryParams);
		for (int i = 0; i < bodyParams.size(); i++) {
			KeyValue keyValue = bodyParams.get(i);
			// A repeated key overwrites its value but keeps its first position in the
			// LinkedHashMap. For a key present in both lists, the query value is the one signed.
			signParams.put(keyValue.key,keyValue.value.toString());
		}
		return UrlUtil.sign(signParams);

	}
	/**
	 * Base for most authenticated requests: the logged-in user id, the device type and the numeric
	 * version code, then a first signature. Callers that add more fields re-sign with
	 * addSignature, which replaces this one.
	 */
	public static RequestParams createAuthParams(String url){
		RequestParams params = createBaseParams();
		params.setUri(url);
		params.addParameter("user_id", MyApplication.getLoginUserId());
		params.addParameter("device", MyApplication.getDeviceType());
		params.addParameter("version", AppFlavor.getVersionCode(MyApplication.getContext()));
		// No signature parameter exists yet, so computeSignature is called directly rather than
		// through addSignature.
		String signature = computeSignature(params);
		params.addParameter("signature", signature);
		return params;
	}
	/**
	 * Same as createAuthParams without user_id. resetPasswordParams builds on it.
	 */
	public static RequestParams createDeviceParams(String url){
		RequestParams params = createBaseParams();
		params.setUri(url);
		params.addParameter("device", MyApplication.getDeviceType());
		params.addParameter("version", AppFlavor.getVersionCode(MyApplication.getContext()));
		String signature = computeSignature(params);
		params.addParameter("signature", signature);
		return params;
	}
	// Hook for extra request data; currently leaves the params unchanged
	public static RequestParams attachRequestParam(RequestParams params,String requestParam){
		// Each caller in this class calls requestParam.equals("") before reaching here. A null
		// requestParam therefore throws NullPointerException in the caller, and an empty one skips
		// this step.
		return params;
	}
	/**
	 * addSignature at the end replaces the signature made inside createAuthParams.
	 */
	public static RequestParams createSignedParams(String url, String requestParam) {
		RequestParams params = createAuthParams(url);
		if (!requestParam.equals("")) {
			params = attachRequestParam(params, requestParam);
		}
		params=addSignature(params);
		return params;
	}

	/**
	 * Unsigned: it carries only system_type and the URI. createUriOnlyParams signs this same set,
	 * and createUriRequest returns it unchanged.
	 */
	public static RequestParams createUriParams(String url){
		RequestParams params = createBaseParams();
		params.setUri(url);
		return params;
	}
	public static RequestParams createUriOnlyParams(String url) {
		RequestParams params = createUriParams(url);
		params=addSignature(params);
		return params;
	}

	//创建登录提交请求参数
	public static RequestParams createLoginParams(String url,String username,String password,String client_id){
		// Starts from base params, not createAuthParams, so no user_id, device or version code is
		// sent. The phone system, Android SDK level and version name are sent instead. The
		// password is an ordinary parameter and is part of the signing input.
		RequestParams params = createBaseParams();
		params.setUri(url);
		params.addParameter("username", username);
		params.addParameter("password", password);
		params.addParameter("client_id", client_id);
		params.addParameter("phone_system", MyApplication.getPhoneSystem());
		params.addParameter("phone_system_version", Build.VERSION.SDK_INT);
		params.addParameter("software_version", AppFlavor.getVersionName(MyApplication.getContext()));
		params=addSignature(params);
		return params;
	}
	//创建登录提交请求参数
	public static RequestParams createTokenLoginParams(String url,String token,String client_id){
		// The same fields as createLoginParams minus the password, with the token sent under the
		// username key.
		RequestParams params = createBaseParams();
		params.setUri(url);
		params.addParameter("username", token);
		params.addParameter("client_id", client_id);
		params.addParameter("phone_system", MyApplication.getPhoneSystem());
		params.addParameter("phone_system_version", Build.VERSION.SDK_INT);
		params.addParameter("software_version", AppFlavor.getVersionName(MyApplication.getContext()));
		params=addSignature(params);
		return params;
	}

	// 讲师和专家列表
	public static RequestParams createLecturerListParams(String url, String lecturer_type,int currentPage) {
		// currentPage is added as an int, and computeSignature signs its decimal text, e.g. 2
		// becomes "2".
		RequestParams params = createAuthParams(url);
		params.addParameter("lecturer_type", lecturer_type);
		params.addParameter("currentPage",currentPage);
		params=addSignature(params);
		return params;
	}


	public static  RequestParams createUriRequest(String url){
		RequestParams params=createUriParams(url);
		return params;
	}

	// Base params without user id, only the mobile number
	public static RequestParams createMobileOnlyParams(String url, String mobile) {
		RequestParams params = createBaseParams();
		params.setUri(url);
		params.addParameter("mobile", mobile);
		params=addSignature(params);
		return params;
	}

	/**
	 * Builds the createAuthParams fields but chooses device itself. Example: on the pad no-upload
	 * flavor with no stored system type, the default 2 is read and the device comes from
	 * MyApplication.getDeviceType(). Only a stored 3 sends "5".
	 */
	public static RequestParams createDeviceTypeParams(String url, String requestParam) {
		RequestParams params = createBaseParams();
		params.setUri(url);
		params.addParameter("user_id", MyApplication.getLoginUserId());
		// The pad build without upload reports device "5" when the system type is 3
		params.addParameter("device",
				AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload")
				&& PreferenceHelper.getInstance().get("key_system_type", 2) == 3 ? "5"
				: MyApplication.getDeviceType());
		params.addParameter("version", AppFlavor.getVersionCode(MyApplication.getContext()));
		// This first signature is removed by the addSignature call that follows, which signs the
		// same fields again; the second value is the one sent.
		params.addParameter("signature", computeSignature(params));
		params=addSignature(params);
		return params;
	}

	// 备课
	public static RequestParams createCourseNoteParams(String url,String course_id, String note_id) {
		// Sends the same fields as createCourseNoteIdParams.
		RequestParams params = createAuthParams(url);
		params.addParameter("course_id", course_id);
		params.addParameter("note_id", note_id);
		params=addSignature(params);
		return params;
	}

	// 个人笔记
	public static RequestParams createCourseNoteTextParams(String url,String course_id,String note_id, String note) {
		RequestParams params = createAuthParams(url);
		params.addParameter("course_id", course_id);
		params.addParameter("note_id", note_id);
		params.addParameter("note", note);
		params=addSignature(params);
		return params;
	}

	// 评课详情
	public static RequestParams createCoursePageParams(String url,String course_id, String currentPage, String requestParam) {
		// currentPage arrives here as a String, unlike the int page of the other list factories.
		// Both sign as the same text.
		RequestParams params = createAuthParams(url);
		params.addParameter("course_id", course_id);
		params.addParameter("currentPage", currentPage);
		if (!requestParam.equals("")) {
			params = attachRequestParam(params, requestParam);
		}
 		params=addSignature(params);
		return params;
	}
	public static RequestParams createCourseRatingParams(String url,String course_id, int like, String rating, String comment) {
		RequestParams params = createAuthParams(url);
		params.addParameter("course_id", course_id);
		// like is turned into text before it is added, e.g. 1 becomes "1".
		params.addParameter("like", "" + like);
		params.addParameter("rating", rating);
		params.addParameter("comment", comment);
 		params=addSignature(params);
		return params;
	}

	//app分类列表
	public static RequestParams createCategoryFilterParams(String url, int type, String category_id,String year, String requestParam) {
		// category_id, year and type are added before the single final signing pass, so all three
		// are covered.
		RequestParams params = createAuthParams(url);
		params.addParameter("category_id", category_id);
		params.addParameter("year", year);
		params.addParameter("type", type);
		if (!requestParam.equals("")) {
			params = attachRequestParam(params, requestParam);
		}
		params=addSignature(params);
		return params;
	}

	/**
	 * Delegates with every filter set to "", so id is sent as currentPage. The request equals
	 * createYearFilterParams with the same arguments.
	 */
	public static RequestParams createCategoryListParams(String url,int id, String requestParam) {
		RequestParams params = createFullFilterParams(url, id, requestParam,"","","", "", "","", "");
		return params;
	}
	/**
	 * This overload skips the filter set and sends only currentPage and category_type on top of
	 * the auth fields.
	 */
	public static RequestParams createCategoryListParams(String url,int id,int category_type, String requestParam) {
		RequestParams params = createAuthParams(url);
		params.addParameter("currentPage", id);
		params.addParameter("category_type", category_type);
		if (!requestParam.equals("")) {
			params = attachRequestParam(params, requestParam);
		}
		params=addSignature(params);
		return params;
	}

	public static RequestParams createTypeRequestParams(String url, int type, String requestParam) {
		RequestParams params = createAuthParams(url);
		params.addParameter("type", type);
		if (!requestParam.equals("")) {
			params = attachRequestParam(params, requestParam);
		}
		params=addSignature(params);
		return params;
	}

	public static RequestParams createClassParams(String url, String class_id, String requestParam) {
		RequestParams params = createAuthParams(url);
		params.addParameter("class_id", class_id);
		if (!requestParam.equals("")) {
			params = attachRequestParam(params, requestParam);
		}
		params=addSignature(params);
		return params;
	}

	public static RequestParams createClassIdParams(String url, String class_id) {
		RequestParams params = createAuthParams(url);
		params.addParameter("class_id", class_id);
		params=addSignature(params);
		return params;
	}

	public static RequestParams createClassCourseParams(String url, String class_id, String course_id, String requestParam) {
		RequestParams params = createAuthParams(url);
		params.addParameter("class_id", class_id);
		params.addParameter("course_id", course_id);
		if (!requestParam.equals("")) {
			params = attachRequestParam(params, requestParam);
		}
		params=addSignature(params);
		return params;
	}

	public static RequestParams createYearFilterParams(String url,int currentPage, String requestParam) {
		// All seven filters are passed as empty strings. Only currentPage and requestParam come
		// from the caller.
		RequestParams params = createFullFilterParams(url, currentPage, requestParam,
				"", "", "", "", "", "", "");
		return params;
	}

	// 关键词搜索
	public static RequestParams createKeywordFilterParams(String url,String keyword,int currentPage) {
		// keyword goes in the fifth argument, the keyword slot. requestParam is "", so nothing is
		// attached.
		RequestParams params = createFullFilterParams(url, currentPage, "",
				"", "", keyword, "", "", "","");
		return params;
	}

	// 年度专题搜索
	public static RequestParams createSubjectFilterParams(String url,String subject_id, String year, int currentPage,
			String requestParam) {
		RequestParams params;
		// subject_id and year fill their own slots. type, date, keyword, lecturer_id and class_id
		// stay empty.
		params = createFullFilterParams(url, currentPage, requestParam, "", "",
				"","",subject_id, year,"");
		return params;
	}
	// 年度分类搜索
	public static RequestParams createCategorySearchParams(String url,String year, int currentPage, String requestParam) {
		// Only year is set among the filters.
		RequestParams params = createFullFilterParams(url, currentPage, requestParam,
				"", "", "", "", "", year, "");
		return params;
	}

	// 专家筛选
	public static RequestParams createLecturerFilterParams(String url,String lecturer_id, int currentPage, String requestParam) {
		// lecturer_id goes in the seventh argument, its own slot. Every other filter is empty.
		RequestParams params = createFullFilterParams(url, currentPage, requestParam,"", "", "", lecturer_id, "", "", "");
		return params;
	}

	// 学习统计筛选
	public static RequestParams createCourseTypeParams(String url,String type, int currentPage,
			String requestParam,String course_type) {
		RequestParams params;
        params = createFullFilterParams(url, currentPage, requestParam, type, "", "", "", "", "", "");
        // createFullFilterParams has already signed. course_type comes after that, so the re-sign
        // below is what brings it under the signature.
        params.addParameter("course_type", course_type);
		params=addSignature(params);
		return params;
	}

	// 版本统计筛选
	public static RequestParams createFilteredCoursewareParams(String url,String type, String filter_by_date,int currentPage,
			int versionType,String requestParam) {
		RequestParams params;
		// filter_by_date is sent as date and versionType as courseware_type. The remaining filters
		// are empty.
		params = createFullFilterWithTypeParams(url, currentPage, requestParam,type, filter_by_date, "", "", "",
				"", "",versionType);
		return params;
	}

	// 课程列表筛选
	public static RequestParams createFullFilterParams(String url, @Nullable int page, @Nullable  String requestParam,
			@Nullable String type, @Nullable String date,
			@Nullable String keyword, @Nullable String lecturer_id,
			@Nullable String subject_id,
			@Nullable String year,
			@Nullable String class_id) {
		// Shared by the filter wrappers. Every filter key is added, with callers passing "" for
		// unused ones, then currentPage, then one signing pass over the whole set. All seven
		// filters are Strings, so a swapped pair still compiles but sends values under the wrong
		// keys.
		RequestParams params = createAuthParams(url);
		params.addParameter("type", type);
		params.addParameter("date", date);
		params.addParameter("keyword", keyword);
		params.addParameter("lecturer_id", lecturer_id);
		params.addParameter("subject_id", subject_id);
		params.addParameter("year", year);
		params.addParameter("class_id", class_id);

		params.addParameter("currentPage", page);

		if (!requestParam.equals("")) {
			params = attachRequestParam(params, requestParam);
		}
		params=addSignature(params);
		return params;
	}

	public static RequestParams createFullFilterWithTypeParams(String url, @Nullable int page, @Nullable  String requestParam,
															   @Nullable String type, @Nullable String date,
															   @Nullable String keyword, @Nullable String lecturer_id,
															   @Nullable String subject_id,
															   @Nullable String year,
															   @Nullable String class_id,int coursewareType) {
		// The same steps as createFullFilterParams plus courseware_type, added before the single
		// signing pass.
		RequestParams params = createAuthParams(url);
		params.addParameter("type", type);
		params.addParameter("date", date);
		params.addParameter("keyword", keyword);
		params.addParameter("lecturer_id", lecturer_id);
		params.addParameter("subject_id", subject_id);
		params.addParameter("year", year);
		params.addParameter("class_id", class_id);

		params.addParameter("currentPage", page);
		params.addParameter("courseware_type",coursewareType);


		if (!requestParam.equals("")) {
			params = attachRequestParam(params, requestParam);
		}
		params=addSignature(params);
		return params;
	}

	// 我的评课 课表信息
	public static RequestParams createUserCourseParams(String url,
			String user_course_id) {
		RequestParams params = createAuthParams(url);
		params.addParameter("user_course_id", user_course_id);
		params=addSignature(params);
		return params;
	}

	// 课程详情信息
	public static RequestParams createCourseParams(String url,String course_id) {
		RequestParams params = createAuthParams(url);
		params.addParameter("course_id", course_id);
		params=addSignature(params);
		return params;
	}

	// 发送邮件
	public static RequestParams createEmailParams(String url,String email) {
		RequestParams params = createAuthParams(url);
		params.addParameter("email", email);
		params=addSignature(params);
		return params;
	}

	// 发送手机
	public static RequestParams createMobileParams(String url,String mobile) {
		RequestParams params = createAuthParams(url);
		params.addParameter("mobile", mobile);
		params=addSignature(params);
		return params;
	}

	public static RequestParams createSignedOnlyParams(String url) {
		RequestParams params = addSignature(createAuthParams(url));
		return params;
	}

	public static RequestParams uploadAvatar(String url,String path) {
		// The one-entry map holds the avatar file under the key "avatar", and each entry becomes a
		// body parameter below.
		Map<String, File> map = new HashMap<String, File>();
		// Logs the file path at error level on every call.
		Log.e("头像",path);
		map.put("avatar", new File(path));
		RequestParams params = createAuthParams(url);
		if (map != null) {
			for (Map.Entry<String, File> entry : map.entrySet()) {
				params.addBodyParameter(entry.getKey(), entry.getValue());
			}
		}
		// Removes the signature that createAuthParams added, so this multipart upload is sent
		// without one.
		params.removeParameter("signature");
		params.setAutoResume(false);
		params.setMultipart(true);
		return params;
	}


	public static RequestParams createToolAlbumParams(String url, String class_id,int tool_id, int type,String album_id,
			String requestParam){
		RequestParams params = createAuthParams(url);
		params.addParameter("class_id", class_id);
		params.addParameter("tool_id", tool_id);
		params.addParameter("type", type);
		params.addParameter("album_id", album_id);
		if (!requestParam.equals("")) {
			params = attachRequestParam(params, requestParam);
		}
		params=addSignature(params);
		return params;
	}
	public static RequestParams createFileUploadParams(String url, String class_id,
			int tool_id, Map<String, File> files) {
		// Same unsigned pattern as uploadAvatar, but with caller-supplied files plus class_id and
		// tool_id. A null map adds no files. setMultipart is not called here.
		RequestParams params = createAuthParams(url);
		params.addParameter("class_id", class_id);
		params.addParameter("tool_id", tool_id);
		if (files != null) {
			for (Map.Entry<String, File> entry : files.entrySet()) {
				params.addBodyParameter(entry.getKey(), entry.getValue());
			}
		}
		params.removeParameter("signature");
		params.setAutoResume(false);
		return params;
	}
	public static RequestParams createAlbumParams(String url, int albumId) {
		RequestParams params = createAuthParams(url);
		params.addParameter("album_id", albumId);
		params=addSignature(params);
		return params;
	}
	/**
	 * Package-private; code outside the package reaches it through createToolRequest.
	 */
	static RequestParams createClassToolParams(String url, String class_id,
			int tool_id, String requestParam) {
		RequestParams params = createAuthParams(url);
		params.addParameter("class_id", class_id);
		params.addParameter("tool_id", tool_id);
		if (!requestParam.equals("")) {
			params = attachRequestParam(params, requestParam);
		}
		params=addSignature(params);
		return params;
	}

	//修改密码
	public static RequestParams changePasswordParams(String url,
			String old_password, String new_password) {
		RequestParams params = createAuthParams(url);
		params.addParameter("old_password", old_password);
		params.addParameter("new_password", new_password);
		params=addSignature(params);
		return params;
	}



	public static RequestParams createNoticeDetailParams(String url, String notice_id) {
		RequestParams params = createAuthParams(url);
		params.addParameter("notice_id", notice_id);
		params=addSignature(params);
		return params;
	}
	public static RequestParams createCourseByIdParams(String url, int course_id,String signature) {//注意加签名的问题
		RequestParams params = createAuthParams(url);
		params.addParameter("course_id", course_id);
		params=addSignature(params);
		return params;
	}
	/**
	 * Builds the same request as createCourseIdRequest.
	 */
	public static RequestParams createCourseIdParams(String url, int course_id) {//注意加签名的问题
		RequestParams params = createAuthParams(url);
		params.addParameter("course_id", course_id);
		params=addSignature(params);
		return params;
	}
	//重置密码
	public static RequestParams resetPasswordParams(String url, String mobile,
			String sms, String password) {
		// Starts from createDeviceParams, so no user_id is sent. registerParams uses
		// createAuthParams and does send it.
		RequestParams params = createDeviceParams(url);
		params.addParameter("mobile", mobile);
		params.addParameter("sms", sms);
		params.addParameter("password", password);
		params=addSignature(params);
		return params;
	}
    //注册
	public static RequestParams registerParams(String url, String mobile,
											   String sms, String realname, String password) {
		RequestParams params = createAuthParams(url);
		params.addParameter("mobile", mobile);
		params.addParameter("sms", sms);
		params.addParameter("realname", realname);
		params.addParameter("password", password);
		params=addSignature(params);
		return params;
	}
	public static RequestParams createTokenParams(String url, String token) {
		RequestParams params = createAuthParams(url);
		params.addParameter("token", token);
		params=addSignature(params);
		return params;
	}

	public static RequestParams createClassToolRequest(String url, String class_id,int tool_id) {
		RequestParams params = createAuthParams(url);
		params.addParameter("class_id", class_id);
		params.addParameter("tool_id", tool_id);
		params=addSignature(params);
		return params;
	}

	/**
	 * Same request as createClassToolParams. requestParam must not be null.
	 */
	public static RequestParams createToolRequest(String url, String class_id,
			int tool_id, String requestParam) {
		return createClassToolParams(url, class_id, tool_id, requestParam);
	}

	public static RequestParams createQrScanParams(String url, String qrcode) {
		RequestParams params = createAuthParams(url);
		params.addParameter("qrcode", qrcode);
		params=addSignature(params);
		return params;
	}
	/**
	 * Builds the same request as createQrScanParams.
	 */
	public static RequestParams createQrCodeParams(String url, String qrcode) {
		RequestParams params = createAuthParams(url);
		params.addParameter("qrcode", qrcode);
		params=addSignature(params);
		return params;
	}

	public static RequestParams createPostDataParams(String url, String data) {
		RequestParams params = createBaseParams();
		// The only factory here that sets POST explicitly. It starts from base params, so it signs
		// only system_type and data.
		params.setMethod(HttpMethod.POST);
		params.setUri(url);
		params.addParameter("data",data);

		params=addSignature(params);
		return params;
	}
	public static RequestParams createCommentParams(String url, String course_id,
			String comment_id) {
		RequestParams params = createAuthParams(url);
		params.addParameter("course_id", course_id);
		params.addParameter("comment_id", comment_id);
		params=addSignature(params);
		return params;
	}

	public static RequestParams createPageParams(String url, int currentPage) {
		RequestParams params = createAuthParams(url);
		params.addParameter("currentPage",currentPage);
		params=addSignature(params);
		return params;
	}
	/**
	 * Builds the same request as createSignedOnlyParams.
	 */
	public static  RequestParams createSignedRequestOnly(String url){
		RequestParams params=addSignature(createAuthParams(url));
		return params;
	}

	/**
	 * Delegates to createSignedParams. requestParam must not be null.
	 */
	public static RequestParams createSignedRequest(String url,
			String requestParam) {
		return createSignedParams(url, requestParam);
	}

	public static RequestParams createCourseNoteIdParams(String url,String course_id, String note_id) {
		RequestParams params = createAuthParams(url);
		params.addParameter("course_id", course_id);
		params.addParameter("note_id", note_id);
		params=addSignature(params);
		return params;
	}
	public static RequestParams createContentParams(String url, String content) {
		RequestParams params = createAuthParams(url);
		params.addParameter("content",content);
		params=addSignature(params);
		return params;
	}

	public static RequestParams createKeywordParams(String url, String keyword) {
		RequestParams params = createAuthParams(url);
		params.addParameter("keyword", keyword);
		params=addSignature(params);
		return params;
	}

	public static RequestParams createCourseIdRequest(String url, int course_id) {//注意加签名的问题
		RequestParams params = createAuthParams(url);
		params.addParameter("course_id", course_id);
		params=addSignature(params);
		return params;
	}

	public static RequestParams createKeywordTypeParams(String url,
			String keyword, int type) {
		RequestParams params = createAuthParams(url);
		params.addParameter("keyword", keyword);
		params.addParameter("type", type);
		params=addSignature(params);
		return params;
	}

	public static RequestParams createTypeParams(String url, int type) {
		RequestParams params = createAuthParams(url);
		params.addParameter("type", type);
		params=addSignature(params);
		return params;
	}

	public static RequestParams createToolRemoveParams(String url,int tool_id) {
		RequestParams params = createAuthParams(url);
		params.addParameter("tool_id", tool_id);
		params.removeParameter("signature");
		params=addSignature(params);
		return params;
	}

	public static RequestParams createDiscussParams(String url, int tool_id,int discuss_id) {
		RequestParams params = createAuthParams(url);
		params.addParameter("tool_id", tool_id);
		params.addParameter("discuss_id", discuss_id);
		params.removeParameter("signature");
		params=addSignature(params);
		return params;
	}

	public static RequestParams createSubjectContentParams(String url, int tool_id,int subjectId,String content) {
		RequestParams params = createAuthParams(url);
		params.addParameter("tool_id", tool_id);
		params.addParameter("subject_id", subjectId);
		params.addParameter("content", content);
		params.removeParameter("signature");
		params=addSignature(params);
		return params;
	}

	public static RequestParams createToolOnlyParams(String url, int tool_id) {
		RequestParams params = createAuthParams(url);
		params.addParameter("tool_id", tool_id);
		params.removeParameter("signature");
		params=addSignature(params);
		return params;
	}

	public static RequestParams createSubjectParams(String url,String subject, String content,int tool_id) {
		RequestParams params = createAuthParams(url);
		params.addParameter("subject", subject);
		params.addParameter("content", content);
		// tool_id is sent as text here. Because signing uses toString, it signs the same as the
		// int form the other tool factories send.
		params.addParameter("tool_id", ""+tool_id);
		params.removeParameter("signature");
		params=addSignature(params);
		return params;
	}

	public static RequestParams createQuestionParams(String url,String question_id, int tool_id) {
		RequestParams params = createAuthParams(url);
		params.addParameter("question_id", question_id);
		params.addParameter("tool_id", tool_id);
		params.removeParameter("signature");
		params=addSignature(params);
		return params;
	}
	public static RequestParams createNoticeRemoveParams(String url, String notice_id) {
		RequestParams params = createAuthParams(url);
		params.addParameter("notice_id", notice_id);
		params.removeParameter("signature");
		params=addSignature(params);
		return params;
	}
	/**
	 * All three values are Strings, so a swapped argument still compiles but is sent under the
	 * wrong key.
	 */
	public static RequestParams createCompletionParams(String url,String class_id, String type,String complete) {
		RequestParams params = createAuthParams(url);
		params.addParameter("type", type);
		params.addParameter("complete", complete);
		params.addParameter("class_id", class_id);
		params=addSignature(params);
		return params;
	}


}
