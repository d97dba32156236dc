/*
 * Maps view names to int constants that layouts attach to views and that code passes to
 * findViewById to get those views back. Each field is a public static final int, so javac inlines
 * the value into every class that reads it, and callers must be rebuilt along with this class.
 * findViewById returns null when the current view tree has no view with the given id, so a
 * constant only finds a view in a layout that declares it.
 */
package com.allen.oneplustwo;

public final class R$id {
    /**
     * ScrollView and scrollView, further down, are separate constants with different values,
     * 2131361928 and 2131361840. Java names are case-sensitive, so one cannot stand in for the
     * other.
     */
    public static final int ScrollView = 2131361928;
    public static final int actionbarLayout = 2131361873;
    public static final int atDescTextView = 2131361885;
    public static final int atLayout = 2131361880;
    public static final int atTextView = 2131361884;
    public static final int backImageView = 2131361888;
    public static final int bingMsg = 2131361871;
    /**
     * The btn_ entries follow name order, but their values do not: btn_start has the lowest of
     * them, 2131361802, and btn_restart the highest, 2131361833.
     */
    public static final int btn_about = 2131361806;
    public static final int btn_more = 2131361830;
    public static final int btn_qq = 2131361828;
    public static final int btn_qqzone = 2131361829;
    public static final int btn_rank = 2131361804;
    public static final int btn_restart = 2131361833;
    public static final int btn_start = 2131361802;
    public static final int btn_voice = 2131361805;
    public static final int btn_wx = 2131361827;
    public static final int checkBox = 2131361870;
    public static final int checkedImageView = 2131361893;
    public static final int closeImageView = 2131361877;
    public static final int dialog_btn_ok = 2131361872;
    public static final int dialog_content = 2131361869;
    public static final int dialog_exit_layout = 2131361867;
    public static final int dialog_title = 2131361868;
    public static final int divider = 2131361878;
    public static final int et_name = 2131361825;
    public static final int et_share = 2131361835;
    /**
     * These six feedback_ entries run from 2131361931 to 2131361936 and differ in value from the
     * umeng_analyse_feedback_ entries with the same endings; feedback_content is 2131361933 while
     * umeng_analyse_feedback_content is 2131361924. A view tagged with one is not found with the
     * other.
     */
    public static final int feedback_age_spinner = 2131361934;
    public static final int feedback_content = 2131361933;
    public static final int feedback_gender_spinner = 2131361935;
    public static final int feedback_submit = 2131361936;
    public static final int feedback_title = 2131361932;
    public static final int feedback_umeng_title = 2131361931;
    public static final int gridView = 2131361890;
    public static final int hScrollView = 2131361882;
    public static final int imageRemoveBtn = 2131361887;
    public static final int imageView = 2131361886;
    public static final int imagesLinearLayout = 2131361883;
    /**
     * The values run one, two, three: 2131361809, 2131361810, 2131361811. Name order places
     * img_bg_three between the other two in the source.
     */
    public static final int img_bg_one = 2131361809;
    public static final int img_bg_three = 2131361811;
    public static final int img_bg_two = 2131361810;
    public static final int lin_et = 2131361824;
    public static final int lin_net_bad = 2131361864;
    public static final int lin_top = 2131361836;
    public static final int logoImageView = 2131361891;
    public static final int mainRelLayout = 2131361874;
    /**
     * mode_time_layout is listed after mode_time but holds the value one below it, 2131361812
     * against 2131361813.
     */
    public static final int mode_time = 2131361813;
    public static final int mode_time_layout = 2131361812;
    public static final int nameTextView = 2131361892;
    public static final int okImageView = 2131361889;
    public static final int psbar = 2131361866;
    /**
     * rootId and umeng_analyse_rootId are different constants, 2131361929 and 2131361921, so they
     * are not interchangeable.
     */
    public static final int rootId = 2131361929;
    public static final int scrollView = 2131361840;
    public static final int textCounterTextView = 2131361881;
    public static final int textEditText = 2131361879;
    public static final int titleEditText = 2131361876;
    public static final int titleLayout = 2131361875;
    public static final int tv_answer = 2131361815;
    public static final int tv_close = 2131361819;
    public static final int tv_continue = 2131361834;
    public static final int tv_current_score = 2131361822;
    public static final int tv_equal = 2131361800;
    public static final int tv_equation = 2131361814;
    public static final int tv_explain = 2131361792;
    /**
     * In value the order is classic, time, endless: 2131361794, 2131361795, 2131361796. The name
     * order below swaps the last two.
     */
    public static final int tv_mode_classic = 2131361794;
    public static final int tv_mode_endless = 2131361796;
    public static final int tv_mode_time = 2131361795;
    /**
     * tv_my_rank and tv_my_rank0 hold consecutive values, 2131361861 and 2131361862.
     */
    public static final int tv_my_rank = 2131361861;
    public static final int tv_my_rank0 = 2131361862;
    public static final int tv_name_sure = 2131361826;
    public static final int tv_one = 2131361797;
    public static final int tv_one2 = 2131361799;
    public static final int tv_pause = 2131361808;
    public static final int tv_plus = 2131361798;
    /**
     * The three point ids are consecutive and follow their digits: 2131361816 to 2131361818.
     */
    public static final int tv_point1 = 2131361816;
    public static final int tv_point2 = 2131361817;
    public static final int tv_point3 = 2131361818;
    public static final int tv_quit = 2131361831;
    /**
     * The values run in pairs, each single name followed by its doubled name. tv_rank1 is
     * 2131361841 and tv_rank11 is 2131361842, then tv_rank2 and tv_rank22, and so on up to
     * tv_rank10 at 2131361859 and tv_rank1010 at 2131361860. Name order places tv_rank10 just
     * after tv_rank1 in the source, even though its value is eighteen higher.
     */
    public static final int tv_rank1 = 2131361841;
    public static final int tv_rank10 = 2131361859;
    public static final int tv_rank1010 = 2131361860;
    public static final int tv_rank11 = 2131361842;
    public static final int tv_rank2 = 2131361843;
    public static final int tv_rank22 = 2131361844;
    public static final int tv_rank3 = 2131361845;
    public static final int tv_rank33 = 2131361846;
    public static final int tv_rank4 = 2131361847;
    public static final int tv_rank44 = 2131361848;
    public static final int tv_rank5 = 2131361849;
    public static final int tv_rank55 = 2131361850;
    public static final int tv_rank6 = 2131361851;
    public static final int tv_rank66 = 2131361852;
    public static final int tv_rank7 = 2131361853;
    public static final int tv_rank77 = 2131361854;
    public static final int tv_rank8 = 2131361855;
    public static final int tv_rank88 = 2131361856;
    public static final int tv_rank9 = 2131361857;
    public static final int tv_rank99 = 2131361858;
    /**
     * Like the tv_mode_ ids, these follow classic, time, endless in value: 2131361837, 2131361838,
     * 2131361839.
     */
    public static final int tv_rank_classic = 2131361837;
    public static final int tv_rank_endless = 2131361839;
    public static final int tv_rank_time = 2131361838;
    public static final int tv_re_conn = 2131361865;
    public static final int tv_record = 2131361803;
    public static final int tv_record_score = 2131361823;
    public static final int tv_restart = 2131361832;
    public static final int tv_return = 2131361793;
    public static final int tv_score = 2131361807;
    public static final int tv_share = 2131361863;
    public static final int tv_store_comment = 2131361821;
    public static final int tv_umadvice = 2131361820;
    public static final int tv_what = 2131361801;
    public static final int umengBannerTop = 2131361930;
    /**
     * The umeng_analyse_ entries hold values from 2131361894 to 2131361927 and are listed by name,
     * not by value. umengBannerTop, just above them, is 2131361930.
     */
    public static final int umeng_analyse_app = 2131361894;
    public static final int umeng_analyse_appIcon = 2131361895;
    public static final int umeng_analyse_atomLinearLayout = 2131361901;
    public static final int umeng_analyse_atom_left_margin = 2131361902;
    public static final int umeng_analyse_atom_right_margin = 2131361906;
    public static final int umeng_analyse_atomtxt = 2131361904;
    public static final int umeng_analyse_bottom_sub = 2131361908;
    public static final int umeng_analyse_btnSendFb = 2131361910;
    public static final int umeng_analyse_bubble = 2131361903;
    public static final int umeng_analyse_description = 2131361899;
    public static final int umeng_analyse_dev_reply = 2131361915;
    public static final int umeng_analyse_editTxtFb = 2131361909;
    public static final int umeng_analyse_exitBtn = 2131361919;
    public static final int umeng_analyse_feedback_age_spinner = 2131361925;
    public static final int umeng_analyse_feedback_content = 2131361924;
    public static final int umeng_analyse_feedback_conversation_title = 2131361907;
    public static final int umeng_analyse_feedback_gender_spinner = 2131361926;
    public static final int umeng_analyse_feedback_see_list_btn = 2131361923;
    public static final int umeng_analyse_feedback_submit = 2131361927;
    public static final int umeng_analyse_feedback_umeng_title = 2131361922;
    public static final int umeng_analyse_feedbackpreview = 2131361914;
    public static final int umeng_analyse_imgBtn_submitFb = 2131361912;
    public static final int umeng_analyse_new_dev_reply_box = 2131361918;
    public static final int umeng_analyse_new_reply_alert_title = 2131361917;
    public static final int umeng_analyse_new_reply_notifier = 2131361913;
    public static final int umeng_analyse_notification = 2131361897;
    public static final int umeng_analyse_progress_bar = 2131361900;
    public static final int umeng_analyse_progress_text = 2131361896;
    public static final int umeng_analyse_rootId = 2131361921;
    public static final int umeng_analyse_see_detail_btn = 2131361920;
    public static final int umeng_analyse_stateOrTime = 2131361905;
    public static final int umeng_analyse_state_or_date = 2131361916;
    public static final int umeng_analyse_title = 2131361898;
    public static final int umeng_analyse_um_feedbacklist_title = 2131361911;
}
