/*
 * Lets the user bind or unbind QQ, Sina Weibo and WeChat accounts for the current user. onCreate
 * fetches the bound platforms, marks their buttons and fills boundList. A click on an unbound
 * platform starts OAuth and then sends a bind request. A click on a bound one sends an unbind
 * request, but only while another platform stays bound. The three flags, boundList and the button
 * faces are kept in step by setIsCheckedBackgroup and the request callbacks, which all close the
 * shared progress dialog.
 */
package com.daltatec.muochi.ui.leftSlidingMenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.OAuthController;
import com.daltatec.muochi.network.user.BindAccountRequest;
import com.daltatec.muochi.network.user.GetBindedPlatfromRequest;
import com.daltatec.muochi.network.user.UnbindAccountRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.umeng.socialize.controller.a_2;

import java.util.ArrayList;

public class UserIdBindActivity extends BaseActivity implements View.OnClickListener
{
    protected static final String TAG = "UserIdBoundActivity";
    /**
     * public_button holds the last clicked platform button. The auth and request callbacks read it
     * when they run, so they update whichever button was clicked most recently.
     */
    private Button btn_qq_button, btn_xinlang_button, btn_weixin_button ,public_button;
    private TextView tv_textView_userIdBound;
    /**
     * Holds "QQ", "xinlang" and "weixin" for bound platforms; its size decides whether an unbind
     * is allowed, so each name is kept at most once.
     */
    private ArrayList<String> boundList = new ArrayList<>();
    private OAuthController mOAuthController;
    /**
     * True while the matching platform counts as bound; onClick reads these to choose between
     * binding and unbinding.
     */
    private boolean qqBtn = false;
    private boolean xlBtn = false;
    private boolean wxBtn = false;
    private MyProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useridbound);
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();

        mOAuthController = new OAuthController(this);
        
        btn_qq_button = (Button) findViewById(R.id.btn_qq_button);
        btn_xinlang_button = (Button) findViewById(R.id.btn_xinlang_button);
        btn_weixin_button = (Button) findViewById(R.id.btn_weixin_button);
        tv_textView_userIdBound = (TextView) findViewById(R.id.tv_textView_userIdBound);

        setLoginPlatform();

        btn_qq_button.setOnClickListener(this);
        btn_xinlang_button.setOnClickListener(this);
        btn_weixin_button.setOnClickListener(this);
    }

    private void setLoginPlatform()
    {
        GetBindedPlatfromRequest request = new GetBindedPlatfromRequest();
        getSpiceManager().execute(request, new RequestListener<GetBindedPlatfromRequest.Response>()
        {

            @Override
            public void onRequestFailure(SpiceException exception)
            {
                Toast.makeText(getApplication(), "获取失败.请稍后重试", Toast.LENGTH_SHORT).show();
                mProgressDialog.dismiss();
            }

            @Override
            public void onRequestSuccess(GetBindedPlatfromRequest.Response response)
            {

                // The checks run in order QQ, Weibo, WeChat and each one overwrites the status
                // text, so with several bound the last match sets it, e.g. QQ and WeChat both
                // bound shows the WeChat text.
                if (response.isQQBinded())
                {
                    setIsCheckedBackgroup(btn_qq_button, true);
                    boundList.add("QQ");
                    tv_textView_userIdBound.setText("您正在使用QQ平台访问");
                    qqBtn = true;
                }
                if (response.isWeiboBinded())
                {
                    setIsCheckedBackgroup(btn_xinlang_button, true);
                    boundList.add("xinlang");
                    tv_textView_userIdBound.setText("您正在使用新浪微博平台访问");
                    xlBtn = true;
                }
                if (response.isWeixinBinded())
                {
                    setIsCheckedBackgroup(btn_weixin_button, true);
                    boundList.add("weixin");
                    tv_textView_userIdBound.setText("您正在使用微信平台访问");
                    wxBtn = true;
                }
                mProgressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        OAuthController.Platform platform = null;

        // Each path below closes the dialog through setIsCheckedBackgroup, either directly or when
        // the async callback finishes.
        mProgressDialog.show();
        switch (v.getId())
        {
            case R.id.btn_qq_button:
                public_button=btn_qq_button; 
                // Unbound leaves the switch and continues to OAuth; bound returns after starting
                // an unbind or refusing one.
                if (!qqBtn)
                {
                    platform = OAuthController.Platform.QQ;
                    break;
                }
                else if(boundList.size()>1)
                {
                	cancelBing(OAuthController.Platform.QQ, qqBtn);
                }else
                {
                	// Re-applies the bound look, mainly so the progress dialog shown above is
                	// closed.
                	setIsCheckedBackgroup(btn_qq_button, true);
                	Toast.makeText(getApplication(), "绑定平台不能为空", Toast.LENGTH_SHORT).show();
                }
                return;
            case R.id.btn_xinlang_button:
            	public_button=btn_xinlang_button; 
                if (!xlBtn)
                {
                    platform = OAuthController.Platform.WEIBO;
                    break;
                }
                else if(boundList.size()>1)
                {
                	cancelBing(OAuthController.Platform.WEIBO, xlBtn);
                }else
                {
                	setIsCheckedBackgroup(btn_xinlang_button, true);
                	Toast.makeText(getApplication(), "绑定平台不能为空", Toast.LENGTH_SHORT).show();
                }
                return;
            case R.id.btn_weixin_button:
            	public_button=btn_weixin_button; 
                if (!wxBtn)
                {
                    platform = OAuthController.Platform.WEIXIN;
                    break;
                }
                else if(boundList.size()>1)
                {
                	cancelBing(OAuthController.Platform.WEIXIN, wxBtn);
                }else
                {
                	setIsCheckedBackgroup(btn_weixin_button, true);
                	Toast.makeText(getApplication(), "绑定平台不能为空", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                return;
        }

        // platform is non-null here, because only the unbound branches reach this point.
        mOAuthController.auth(platform, new OAuthController.AuthListener()
        {
            public void onComplete(OAuthController.OAuthData data)
            {
                Toast.makeText(getApplicationContext(), "授权成功",Toast.LENGTH_LONG).show();
                conbackData(data);
            }

            public void onCancel()
            {
                // Cancel and error both return the clicked button to its unbound look and close
                // the dialog.
                setIsCheckedBackgroup(public_button, false);
            }

            public void onError(Throwable e)
            {
            	setIsCheckedBackgroup(public_button, false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        final a_2 socialController = a_2.a("com.umeng.login");

        // 将授权结果交给对应的SSO处理器
        com.umeng.socialize.sso.e_2 ssoHandler = socialController.c().a(requestCode);
        // Only request codes that map to a handler are forwarded; any other result stops after the
        // superclass has handled it.
        if (ssoHandler != null)
        {
            ssoHandler.a(requestCode, resultCode, data);
        }
    }

    /**
     * 设置点击之后的背景图
     */

    private void setIsCheckedBackgroup(Button button, boolean isUserWhich)
    {
        // true gives the button its bound look with the "取消绑定" text, false gives the unbound look
        // with "绑定". Either way the matching flag is set to the same value and the dialog is
        // closed.
        if (isUserWhich)
        {
            button.setBackgroundResource(R.drawable.sha_unbound_pager);
            if(button.equals(btn_qq_button))
            {
                qqBtn = true;
            }
            else if(button.equals(btn_weixin_button))
            {
                wxBtn = true;
            }
            else if(button.equals(btn_xinlang_button))
            {
                xlBtn = true;
            }
            button.setText("取消绑定");
            mProgressDialog.dismiss();
        } else
        {
            button.setBackgroundResource(R.drawable.sha_bound_pager);
            if(button.equals(btn_qq_button))
            {
                qqBtn = false;
            }
            else if(button.equals(btn_weixin_button))
            {
                wxBtn = false;
            }
            else if(button.equals(btn_xinlang_button))
            {
                xlBtn = false;
            }
            button.setText("绑定");
            mProgressDialog.dismiss();
        }

    }

    protected void conbackData(OAuthController.OAuthData data)
    {
        BindAccountRequest request = new BindAccountRequest(data);

        getSpiceManager().execute(request, new RequestListener<BindAccountRequest.Response>()
        {

            @Override
            public void onRequestFailure(SpiceException exception)
            {
                Toast.makeText(UserIdBindActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                setIsCheckedBackgroup(public_button, false);
            }

            @Override
            public void onRequestSuccess(BindAccountRequest.Response response)
            {
                String message = response.getMessage();
                // A reply whose message mentions another account ("其他账号") is treated as a refused
                // bind; any other message counts as success. The server message is shown in both
                // cases.
                if (message.contains("其他账号"))
                {
                    setIsCheckedBackgroup(public_button, false);
                } else{
                	setIsCheckedBackgroup(public_button,true);
                	if(public_button.equals(btn_qq_button))
                	{
                		qqBtn = true;
                		// The contains check stops a repeat bind from adding the name twice, which
                		// would inflate the count that onClick uses to allow unbinding.
                		if(!boundList.contains("QQ"))
                		{
                			boundList.add("QQ");
                		}
                	}
                	else if(public_button.equals(btn_weixin_button))
                	{
                		wxBtn = true;
                		if(!boundList.contains("weixin"))
                		{
                			boundList.add("weixin");
                		}
                	}
                	else if(public_button.equals(btn_xinlang_button))
                	{
                		xlBtn = true;
                		if(!boundList.contains("xinlang"))
                		{
                			boundList.add("xinlang");
                		}
                	}
                }
                Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
 
   
    /**
     * 取消绑定账号
     */ 
    private void cancelBing(OAuthController.Platform platform , boolean isCheck)
    {
    	// The isCheck argument is not read; the outcome is decided only by the reply.
    	UnbindAccountRequest request = new UnbindAccountRequest(platform);
        getSpiceManager().execute(request, new RequestListener<UnbindAccountRequest.Response>()
        {

            @Override
            public void onRequestFailure(SpiceException exception)
            {
                Toast.makeText(getApplication(), "请稍后重试", Toast.LENGTH_SHORT).show();
                // On failure the button goes back to its bound look, so the screen keeps showing
                // the platform as bound.
                setIsCheckedBackgroup(public_button, true);
            }

            @Override
            public void onRequestSuccess(UnbindAccountRequest.Response response)
            {
                String message = response.getMessage();
                // A message containing "失败" (failure) keeps the platform bound; any other message
                // removes its name from boundList and clears its flag.
                if (message.contains("失败"))
                {
                    setIsCheckedBackgroup(public_button, true);
                } else{
                	setIsCheckedBackgroup(public_button, false);
                	if(public_button.equals(btn_qq_button))
                	{
                		if(boundList.contains("QQ"))
                		{
                			boundList.remove("QQ");
                		}
                		qqBtn = false;
                	}
                	else if(public_button.equals(btn_weixin_button))
                	{
                		if(boundList.contains("weixin"))
                		{
                			boundList.remove("weixin");
                		}
                		wxBtn = false;
                	}
                	else if(public_button.equals(btn_xinlang_button))
                	{
                		if(boundList.contains("xinlang"))
                		{
                			boundList.remove("xinlang");
                		}
                		xlBtn = false;
                	}
                }
                Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
