/*
 * Dialog whose body is inflated from a layout holding a description and an edit box, both at text
 * size 14. The description and hint can be set and the trimmed input read back. createView must
 * run before the setters and the getter, since it assigns the views they use.
 */
package com.example.shop.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.shop.R;
import com.example.abdc.util.ViewUtils;

/**
 * 对话框，输入框
 *
 */
public class InputDialog extends BaseDialog2 {
    private View mRootView;
    private TextView mTvDesc;
    private EditText mEtInput;

    public InputDialog(Context context) {
        super(context);
    }

    private void initViews() {
        mTvDesc = ViewUtils.findView(mRootView, R.id.tv_dialog_desc);
        mTvDesc.setTextSize(14);
        mEtInput = ViewUtils.findView(mRootView, R.id.et_dialog_input);
        mEtInput.setTextSize(14);
    }

    @Override
    protected View createView() {
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_input, null, false);
        initViews();
        return mRootView;
    }

    /**
     * 设置描述
     */
    public void setDescription(String desc) {
        // An empty or null description hides the view. A later non-empty call sets the text but
        // does not make the view visible again.
        if (TextUtils.isEmpty(desc)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setText(desc);
        }
    }

    /**
     * 设置输入框提示信息
     */
    public void setInputHint(String hint) {
        mEtInput.setHint(hint);
    }

    /**
     * 获取输入框内容，并去除前后空格
     */
    public String getInputText() {
        return mEtInput.getText().toString().trim();
    }
}
