/*
 * Maps string names to int identifiers that code passes to Context.getString or Resources.getText
 * to fetch text for the current locale. All fields are compile-time constants, so callers hold
 * copies of the values and must be rebuilt with this class. Passing an identifier that the built
 * resource table lacks makes these lookups throw Resources.NotFoundException.
 */
package com.allen.oneplustwo;

public final class R$string {
    /**
     * The UM-prefixed names come first because uppercase letters sort before lowercase. Their
     * values form one unbroken run, from UMEmptyFbNotAllowed at 2131165273 to UMDialog_InstallAPK
     * at 2131165305, in an order unrelated to the listing.
     */
    public static final int UMAppUpdate = 2131165301;
    public static final int UMBreak_Network = 2131165296;
    public static final int UMContentTooLong = 2131165274;
    public static final int UMDeleteFeedback = 2131165290;
    public static final int UMDeleteMsg = 2131165292;
    public static final int UMDeleteThread = 2131165288;
    public static final int UMDialog_InstallAPK = 2131165305;
    public static final int UMEmptyFbNotAllowed = 2131165273;
    public static final int UMFbList_ListItem_State_Fail = 2131165277;
    public static final int UMFbList_ListItem_State_ReSend = 2131165275;
    public static final int UMFbList_ListItem_State_Sending = 2131165276;
    public static final int UMFb_Atom_State_Resend = 2131165279;
    public static final int UMFb_Atom_State_Sending = 2131165278;
    public static final int UMFeedbackContent = 2131165284;
    public static final int UMFeedbackConversationTitle = 2131165282;
    public static final int UMFeedbackListTitle = 2131165281;
    public static final int UMFeedbackSummit = 2131165285;
    public static final int UMFeedbackTitle = 2131165283;
    public static final int UMFeedbackUmengTitle = 2131165280;
    public static final int UMGprsCondition = 2131165299;
    public static final int UMNewReplyAlertTitle = 2131165287;
    public static final int UMNewReplyFlick = 2131165293;
    public static final int UMNewReplyHint = 2131165295;
    public static final int UMNewReplyTitle = 2131165294;
    public static final int UMNewVersion = 2131165298;
    public static final int UMNotNow = 2131165303;
    public static final int UMResendFeedback = 2131165291;
    public static final int UMToast_IsUpdating = 2131165304;
    public static final int UMUpdateNow = 2131165300;
    public static final int UMUpdateTitle = 2131165297;
    public static final int UMUpdatingNow = 2131165302;
    public static final int UMViewFeedback = 2131165289;
    public static final int UMViewThread = 2131165286;
    /**
     * app_name, hello_world and action_settings hold 2131165267, 2131165268 and 2131165269. The
     * explain entries and then the UM block follow them directly in value.
     */
    public static final int action_settings = 2131165269;
    public static final int app_name = 2131165267;
    public static final int baidutieba = 2131165259;
    /**
     * The eleven entries ending in _client_inavailable hold the consecutive values 2131165204 to
     * 2131165214. A lookup must use that suffix exactly as it is spelled here.
     */
    public static final int baidutieba_client_inavailable = 2131165214;
    public static final int bluetooth = 2131165249;
    public static final int cancel = 2131165185;
    public static final int douban = 2131165230;
    public static final int dropbox = 2131165240;
    public static final int email = 2131165225;
    public static final int evernote = 2131165232;
    /**
     * The three explain entries run classic, time, endless in value, from 2131165270 to
     * 2131165272, not in their name order.
     */
    public static final int explain_classic_txt = 2131165270;
    public static final int explain_endless_txt = 2131165272;
    public static final int explain_time_txt = 2131165271;
    public static final int facebook = 2131165221;
    public static final int facebookmessenger = 2131165258;
    public static final int finish = 2131165186;
    public static final int flickr = 2131165238;
    public static final int foursquare = 2131165235;
    public static final int google_plus_client_inavailable = 2131165205;
    public static final int googleplus = 2131165234;
    public static final int hello_world = 2131165268;
    public static final int instagram = 2131165242;
    public static final int instagram_client_inavailable = 2131165208;
    public static final int instapager_email_or_password_incorrect = 2131165257;
    /**
     * Holds the lowest value in this class, 2131165184. cancel and finish take the next two
     * values, 2131165185 and 2131165186.
     */
    public static final int instapager_login_html = 2131165184;
    public static final int instapaper = 2131165252;
    public static final int instapaper_email = 2131165253;
    public static final int instapaper_login = 2131165255;
    public static final int instapaper_logining = 2131165256;
    public static final int instapaper_pwd = 2131165254;
    public static final int kaixin = 2131165224;
    public static final int kakaostory = 2131165247;
    public static final int kakaostory_client_inavailable = 2131165212;
    public static final int kakaotalk = 2131165246;
    public static final int kakaotalk_client_inavailable = 2131165211;
    public static final int line = 2131165248;
    public static final int line_client_inavailable = 2131165210;
    public static final int linkedin = 2131165233;
    public static final int list_friends = 2131165194;
    public static final int mingdao = 2131165245;
    public static final int mingdao_share_content = 2131165263;
    public static final int multi_share = 2131165190;
    public static final int neteasemicroblog = 2131165229;
    public static final int pinterest = 2131165237;
    public static final int pinterest_client_inavailable = 2131165207;
    public static final int pocket = 2131165251;
    /**
     * pull_to_refresh, release_to_refresh and refreshing are consecutive, 2131165196 to
     * 2131165198, though name order scatters them through the listing.
     */
    public static final int pull_to_refresh = 2131165196;
    public static final int qq = 2131165236;
    public static final int qq_client_inavailable = 2131165206;
    public static final int qzone = 2131165217;
    public static final int refreshing = 2131165198;
    public static final int release_to_refresh = 2131165197;
    public static final int renren = 2131165223;
    public static final int select_a_friend = 2131165200;
    public static final int select_one_plat_at_least = 2131165193;
    public static final int shake2share = 2131165199;
    /**
     * share, share_to and sharing are distinct ids, 2131165189, 2131165188 and 2131165187, and
     * share_completed, share_canceled and share_failed are 2131165191, 2131165192 and 2131165195.
     * Passing the wrong one fetches a different string rather than failing.
     */
    public static final int share = 2131165189;
    public static final int share_canceled = 2131165192;
    public static final int share_completed = 2131165191;
    public static final int share_failed = 2131165195;
    public static final int share_to = 2131165188;
    public static final int share_to_baidutieba = 2131165260;
    public static final int share_to_mingdao = 2131165264;
    public static final int share_to_qq = 2131165262;
    public static final int share_to_qzone = 2131165261;
    /**
     * Distinct from the entry without the _default suffix, which holds 2131165261. This one is
     * 2131165265.
     */
    public static final int share_to_qzone_default = 2131165265;
    public static final int sharing = 2131165187;
    public static final int shortmessage = 2131165226;
    public static final int sinaweibo = 2131165215;
    public static final int sohumicroblog = 2131165227;
    public static final int sohusuishenkan = 2131165228;
    public static final int tencentweibo = 2131165216;
    public static final int tumblr = 2131165239;
    public static final int twitter = 2131165222;
    public static final int use_login_button = 2131165266;
    public static final int vkontakte = 2131165241;
    public static final int website = 2131165202;
    public static final int wechat = 2131165218;
    public static final int wechat_client_inavailable = 2131165204;
    public static final int wechatfavorite = 2131165220;
    public static final int wechatmoments = 2131165219;
    public static final int weibo_oauth_regiseter = 2131165201;
    public static final int weibo_upload_content = 2131165203;
    public static final int whatsapp = 2131165250;
    public static final int whatsapp_client_inavailable = 2131165213;
    public static final int yixin = 2131165243;
    public static final int yixin_client_inavailable = 2131165209;
    public static final int yixinmoments = 2131165244;
    public static final int youdao = 2131165231;
}
