/*
 * Builds the discover page: a toolbar titled in code and four rows for promotion, notice, clearing
 * the cache and about. Each row click, handled in onClick, either opens XieyiActivity with a title
 * and url extra, opens LoginActivity when no user id is stored, or shows a confirm dialog whose
 * answer goes to ClearCacheDialogListener. FileUtils computes the cache size label when the view
 * is built and again on every resume.
 */
package com.example.abdc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.dialog.DialogUtils;
import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.util.FileUtils;
import com.example.abdc.util.SpUtils;
import com.example.abdc.ui.activity.LoginActivity;
import com.example.abdc.ui.activity.XieyiActivity;

/**
 * 发现页面
 */

public class FindFragment extends BaseFragment implements View.OnClickListener {

    ImageView backImage;
    TextView titleText;
    EditText searchEdit;
    LinearLayout spreadLayout;
    LinearLayout noticeLayout;
    private LinearLayout clearCacheLayout;
    TextView cacheSizeText;
    LinearLayout ourLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateLayout(R.layout.fragment_find);

        backImage = (ImageView) findViewById(R.id.toolbar_backimage);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("发现");
        searchEdit = (EditText) findViewById(R.id.toolbar_edittext);
        spreadLayout = (LinearLayout) findViewById(R.id.find_spread);
        noticeLayout = (LinearLayout) findViewById(R.id.find_notice);
        clearCacheLayout = (LinearLayout) findViewById(R.id.clearCache);
        cacheSizeText = (TextView) findViewById(R.id.cacheSize);
        ourLayout = (LinearLayout) findViewById(R.id.our);
        // Any exception while measuring is printed and the label keeps its previous text.
        try {
            cacheSizeText.setText(FileUtils.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        spreadLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        ourLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four rows registered in initListener send clicks here; any other id falls to
        // default.
        switch (v.getId()) {
            //点击推广
            case R.id.find_spread:
                openSpread();
                break;
            //点击通知
            case R.id.find_notice:
                Intent intentnotice = new Intent(getActivity(), XieyiActivity.class);
                intentnotice.putExtra("title", "示例公告");
                // The notice and about pages are web pages under ApiUrls.BASE_URL, which
                // XieyiActivity shows from its title and url extras.
                intentnotice.putExtra("url", ApiUrls.BASE_URL + "/noticelist.jsp");
                startActivity(intentnotice);

                break;
            case R.id.our:
                Intent intent = new Intent(getActivity(), XieyiActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", ApiUrls.BASE_URL + "/aboutUs.jsp");
                startActivity(intent);
                break;
            case R.id.clearCache:
                // This only asks for confirmation; the clearing is left to
                // ClearCacheDialogListener, which is given this fragment.
                DialogUtils.showDialog(getActivity(), "提示", "您是否确定要清除缓存?", "取消", "确定", "", true, true, new ClearCacheDialogListener(this));
                break;
            default:
                break;
        }
    }

    private void openSpread() {
        // A stored "id" key counts as logged in whatever its value; without it the login screen
        // opens instead of the promotion page.
        if (!SpUtils.hasKey(getActivity(), "id")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), XieyiActivity.class);
            intent.putExtra("title", "推广");
            // The stored token is added to the url as its token query parameter.
            intent.putExtra("url", ApiUrls.CONTROLLER_MY_INFORMATION_URL + "?token=" + SpUtils.getValue(getActivity(), "token", ""));
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        // Runs before super.onResume. cacheSizeText is already set, because onCreateView runs
        // initView before any resume, so the first resume measures the cache a second time.
        try {
            cacheSizeText.setText(FileUtils.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }


}
