/*
 * Shows the detail screen for one friend passed in the launching intent under "friendBean", loads
 * that friend's record list, and offers call, SMS, chat, shield, delete and rename actions. Each
 * server action is an OkGo request tagged with this activity, and its reply body is parsed into a
 * ResultBean where code 200 means success and any other code shows the server's msg. initView sets
 * up the views and listeners, and the network callbacks later read friendBean and append to
 * recordBeans. recordBeans is the same list the adapter shows. A successful delete or rename posts
 * an update_friend BusEvent on the default EventBus so that listening screens can reload.
 */
package com.selraren.woyo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.adapter.FriendRecordAdapter;
import com.selraren.woyo.bean.BusEvent;
import com.selraren.woyo.bean.FriendBean;
import com.selraren.woyo.bean.RecordBean;
import com.selraren.woyo.bean.ResultBean;
import com.selraren.woyo.databinding.ActivityFriendDetailBinding;
import com.selraren.woyo.databinding.DialogCallResultBinding;
import com.selraren.woyo.databinding.DialogHintBinding;
import com.selraren.woyo.databinding.DialogInputBinding;
import com.selraren.woyo.utils.ApiConstant;
import com.selraren.woyo.utils.Constants;
import com.selraren.woyo.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendDetailActivity extends BaseActivity<ActivityFriendDetailBinding> {
	int pageIndex = 1;
	/**
	 * Threshold used by updateView, while getRecordData asks for 5 items. For example, a full
	 * reply of 5 records gives a size of 5, which is more than 4, so the "..." marker appears.
	 */
	int pageSize = 4;
	FriendBean friendBean;
	/**
	 * This list instance is handed to FriendRecordAdapter in initView. It must only be mutated,
	 * never reassigned, or the adapter would keep showing the old list.
	 */
	List<RecordBean> recordBeans;
	FriendRecordAdapter recordAdapter;
	/**
	 * Holds only the most recent countdown. Each successful call replaces the reference with a new
	 * timer.
	 */
	private CountDownTimer countDownTimer;

	@Override
	protected ActivityFriendDetailBinding inflateViewBinding(LayoutInflater inflater) {
		return ActivityFriendDetailBinding.inflate(inflater);
	}

	@Override
	protected void initView() {
		recordBeans = new ArrayList<>();
		// When the extra is absent, the header keeps its layout defaults and no records are
		// requested.
		friendBean = (FriendBean) getIntent().getSerializableExtra("friendBean");
		if (friendBean != null) {
			Glide.with(context).load(R.mipmap.icon_head).transform(new CenterCrop(), new RoundedCorners(20)).into(binding.ivDetailHead);
			//显示名称，如果有会员昵称显示会员昵称否则显示电话号码
			if (!TextUtils.isEmpty(friendBean.getFriendNick())) {
				binding.tvDetailName.setText(friendBean.getFriendNick());
			} else {
				binding.tvDetailName.setText(friendBean.getFriendPhone());
			}
			binding.tvDetailPhone.setText("电话: " + friendBean.getFriendPhone());
			// A friendUser of 0 or less is shown as a placeholder label instead of a number.
			if (friendBean.getFriendUser() > 0) {
				binding.tvDetailId.setText("ID: " + friendBean.getFriendUser());
			} else {
				binding.tvDetailId.setText("ID: 无");
			}

			// The request is asynchronous and its callback is delivered on the main thread, so it
			// cannot run before this method finishes assigning recordAdapter below.
			getRecordData();
		}


		// Scrolling is turned off so the list renders as a fixed block of the loaded records
		// inside the page. The full history is reached through llRecord.
		LinearLayoutManager manager = new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				//禁止滚动
				return false;
			}
		};
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		binding.recyclerView.setLayoutManager(manager);
		recordAdapter = new FriendRecordAdapter(this.context, recordBeans);
		binding.recyclerView.setAdapter(recordAdapter);


		binding.ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		binding.llRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the record history only once at least one record has loaded. It passes the
				// friend's phone and nick, and the nick may be empty.
				if (recordBeans.size() > 0) {
					Intent intent = new Intent(FriendDetailActivity.this, RecordDetailActivity.class);
					intent.putExtra("phone", friendBean.getFriendPhone());
					intent.putExtra("nick", friendBean.getFriendNick());
					startActivity(intent);
				}
			}
		});

		binding.tvDetailName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showInputDialog();
			}
		});

		binding.tvDetailCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startCall(friendBean.getFriendPhone());
			}
		});
		binding.tvDetailSms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, SendMessageActivity.class);
				intent.putExtra("phone", friendBean.getFriendPhone());
				startActivity(intent);
			}
		});

		binding.tvDetailReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The chat screen is built with the stored userId, turned into a string, as its
				// customized id.
				Intent intent = new MQIntentBuilder(context).setCustomizedId(MyApplication.spUtils.getInt("userId") + "").build();
				startActivity(intent);
			}
		});

		binding.tvDetailShield.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showShieldDialog();
			}
		});
		binding.tvDetailDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDeleteDialog();
			}
		});
	}

	//开始拨号
	private void startCall(String targetPhone) {
		// The body names the friend as "called" and the logged-in phone from spUtils as "caller".
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("called", targetPhone);
		jsonObject.put("caller", MyApplication.spUtils.getString("phone"));
		jsonObject.put("userId", MyApplication.spUtils.getInt("userId"));

		OkGo.<String>post(ApiConstant.callUrl)
				.tag(this)
				.upJson(jsonObject.toJSONString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						try {
							String json = response.body();
							Log.i("FriendDetailActivity", "开始拨号结果：" + json);
							// Code 200 opens the success dialog, 499 opens BuyActivity, and any
							// other code opens the failure dialog with the server's msg. A body
							// that fails to parse, or parses to null, throws into the catch below
							// and shows the retry toast.
							ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
							if (resultBean.getCode() == 200) {
								//拨号成功
								showCallResultDialog(true, "");
							} else if (resultBean.getCode() == 499) {
								//跳转购买页
								Intent intent = new Intent(context, BuyActivity.class);
								context.startActivity(intent);
							} else {
								//拨号失败
								showCallResultDialog(false, resultBean.getMsg());
							}

						} catch (Exception e) {
							e.printStackTrace();
							ToastUtil.showToast("请求失败,请重试");
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						ToastUtil.showToast("网络异常");
					}
				});
	}

	/**
	 * Disables the confirm button for 10 seconds and counts down once per second. onTick receives
	 * the milliseconds left, and integer division truncates them, so 9400 ms shows "9s". onFinish
	 * makes the button clickable again and restores the plain label.
	 */
	private void startTime(DialogCallResultBinding mBinding) {
		mBinding.tvResultSure.setClickable(false);
		countDownTimer = new CountDownTimer(1000 * 10, 1000) {
			@Override
			public void onTick(long l) {
				mBinding.tvResultSure.setText("我知道了 (" + (l / 1000) + "s)");
			}

			@Override
			public void onFinish() {
				mBinding.tvResultSure.setClickable(true);
				mBinding.tvResultSure.setText("我知道了");
			}
		};
		countDownTimer.start();
	}


	//拨号结果
	private void showCallResultDialog(boolean isSuc, String errMsg) {
		// Builds a fresh dialog on each call. The success branch shows the caller's own number and
		// starts the locked countdown. The failure branch shows errMsg, relabels the button, and
		// leaves it clickable at once.
		DialogCallResultBinding mBinding = DialogCallResultBinding.inflate(getLayoutInflater());
		RelativeLayout view = mBinding.getRoot();
		Dialog dialog = new Dialog(context, R.style.Dialog);
		// Set before the countdown, since setting a click listener makes the button clickable again.
		mBinding.tvResultSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		if (isSuc) {
			//拨号成功
			mBinding.tvResultTitle.setText("呼叫成功");
			mBinding.ivResultIcon.setImageResource(R.mipmap.icon65_cg);
			mBinding.llResultSuccess.setVisibility(View.VISIBLE);
			mBinding.tvResultContent.setVisibility(View.GONE);
			//我的号码
			mBinding.tvResultPhone.setText(MyApplication.spUtils.getString("phone"));

			startTime(mBinding);
		} else {
			//拨号失败
			mBinding.tvResultTitle.setText("呼叫失败");
			mBinding.ivResultIcon.setImageResource(R.mipmap.icon65_sb);
			mBinding.llResultSuccess.setVisibility(View.GONE);
			mBinding.tvResultContent.setVisibility(View.VISIBLE);
			mBinding.tvResultContent.setText(errMsg);
			mBinding.tvResultSure.setText("返回");
		}
		dialog.setContentView(view);
		// Touches outside the dialog don't close it. setCancelable is left unchanged here, unlike
		// the hint dialogs.
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
		dialog.show();
	}

	//屏蔽提醒
	private void showShieldDialog() {
		DialogHintBinding mBinding = DialogHintBinding.inflate(getLayoutInflater());
		LinearLayout view = mBinding.getRoot();
		Dialog dialog = new Dialog(context, R.style.Dialog);

		mBinding.tvTitle.setText("屏蔽提醒");
		mBinding.tvContent.setText("屏蔽对方后，该用户将不能再给您发送云短信，也不能给您拨打电话，确认要屏蔽吗？");
		mBinding.tvCancel.setText("再想想");
		mBinding.tvSure.setText("确认屏蔽");

		mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		mBinding.tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				shieldFriend();
			}
		});

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
		dialog.show();
	}

	//删除提醒
	private void showDeleteDialog() {
		DialogHintBinding mBinding = DialogHintBinding.inflate(getLayoutInflater());
		LinearLayout view = mBinding.getRoot();
		Dialog dialog = new Dialog(context, R.style.Dialog);

		mBinding.tvTitle.setText("删除提醒");
		mBinding.tvContent.setText("确认要删除改好友吗？");
		mBinding.tvCancel.setText("再想想");
		mBinding.tvSure.setText("确认删除");

		mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		mBinding.tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				deleteFriend();
			}
		});

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
		dialog.show();
	}


	/**
	 * Picks one of three states from the number of loaded records. More than pageSize shows "..."
	 * plus the look link. From 1 to pageSize hides the marker and keeps the link. Zero shows the
	 * empty-state text and hides the link.
	 */
	private void updateView() {
		if (recordBeans.size() > pageSize) {
			binding.tvDetailMore.setText("...");
			binding.tvDetailMore.setVisibility(View.VISIBLE);
			binding.tvDetailLook.setVisibility(View.VISIBLE);
		} else if (recordBeans.size() > 0) {
			binding.tvDetailMore.setVisibility(View.GONE);
			binding.tvDetailLook.setVisibility(View.VISIBLE);
		} else {
			binding.tvDetailMore.setText("暂时没有记录");
			binding.tvDetailMore.setVisibility(View.VISIBLE);
			binding.tvDetailLook.setVisibility(View.GONE);
		}
	}


	/**
	 * The dialog is dismissed before the text is checked. An empty entry therefore closes the
	 * dialog and only shows a toast, with no request sent.
	 */
	private void showInputDialog() {
		DialogInputBinding mBinding = DialogInputBinding.inflate(getLayoutInflater());
		LinearLayout view = mBinding.getRoot();
		Dialog dialog = new Dialog(context, R.style.Dialog);
		// Focus is requested before the dialog shows, and waitPop asks for the keyboard only after
		// a delay.
		mBinding.etInput.setFocusable(true);
		mBinding.etInput.setFocusableInTouchMode(true);
		mBinding.etInput.requestFocus();
		waitPop(mBinding.etInput);
		mBinding.tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				String nick = mBinding.etInput.getText().toString();
				if (!TextUtils.isEmpty(nick)) {
					updateNick(nick);
				} else {
					ToastUtil.showToast("昵称不能为空");
				}
			}
		});

		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
	}

	//延时弹出键盘
	private void waitPop(View editText) {
		// The task runs on the main thread. The 300 ms delay lets the dialog show and the field
		// take focus before the keyboard is requested.
		editText.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, 0);
			}
		}, 300);
	}

	//分页获取通讯记录
	private void getRecordData() {
		// Asks for pageIndex with a literal page size of 5, filtered by the friend's phone.
		OkGo.<String>get(ApiConstant.getMsgListUrl)
				.tag(this)
				.params("userId", MyApplication.spUtils.getInt("userId"))
				.params("pageIndex", pageIndex)
				.params("pageSize", 5)
				.params("targetPhone", friendBean.getFriendPhone())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						try {
							String json = response.body();
							Log.i("FriendDetailActivity", "通讯记录数据：" + json);
							ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
							if (resultBean.getCode() == 200) {
								// New records are appended, not replaced, so another call would
								// add to what is already shown. A null or empty list leaves
								// recordBeans unchanged, but updateView still runs and shows the
								// empty state. Parse failures are only logged, with no toast.
								List<RecordBean> list = JSON.parseArray(resultBean.getData(), RecordBean.class);
								if (list != null && list.size() > 0) {
									recordBeans.addAll(list);
								}
								updateView();
								recordAdapter.notifyDataSetChanged();
							} else {
								ToastUtil.showToast(resultBean.getMsg());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						ToastUtil.showToast("网络异常");
					}
				});
	}

	//屏蔽好友
	private void shieldFriend() {
		JSONObject jsonObject = new JSONObject();
		// shieldingId and userStatus are sent as fixed values. The shielded side is identified by
		// both the friend's phone and friendUser.
		jsonObject.put("shieldingId", 0);
		jsonObject.put("shieldingPhone", friendBean.getFriendPhone());
		jsonObject.put("shieldingUser", friendBean.getFriendUser());
		jsonObject.put("userPhone", MyApplication.spUtils.getString("phone"));
		jsonObject.put("userId", MyApplication.spUtils.getInt("userId"));
		jsonObject.put("userStatus", 1);

		OkGo.<String>post(ApiConstant.shieldFriendUrl)
				.tag(this)
				.upJson(jsonObject.toJSONString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						try {
							String json = response.body();
							Log.i("FriendDetailActivity", "屏蔽好友：" + json);
							ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
							if (resultBean.getCode() == 200) {
								ToastUtil.showToast("屏蔽成功");
							} else {
								ToastUtil.showToast(resultBean.getMsg());
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						ToastUtil.showToast("网络异常");
					}
				});
	}

	//删除好友
	private void deleteFriend() {
		// Sends friendId as a form parameter rather than a JSON body. On success it posts the
		// update event before finish, so listeners can refresh while this screen closes.
		OkGo.<String>post(ApiConstant.deleteFriendUrl)
				.tag(this)
				.params("friendId", friendBean.getFriendId())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						try {
							String json = response.body();
							Log.i("FriendDetailActivity", "删除好友：" + json);
							ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
							if (resultBean.getCode() == 200) {
								ToastUtil.showToast("删除成功");
								EventBus.getDefault().post(new BusEvent(Constants.eventCode.update_friend, null));
								finish();
							} else {
								ToastUtil.showToast(resultBean.getMsg());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						ToastUtil.showToast("网络异常");
					}
				});
	}

	//修改备注
	private void updateNick(String nick) {
		// The body pairs the friend's phone and friendUser with the new nick under the current
		// userId.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("friendPhone", friendBean.getFriendPhone());
		jsonObject.put("friendUser", friendBean.getFriendUser());
		jsonObject.put("userId", MyApplication.spUtils.getInt("userId"));
		jsonObject.put("friendNick", nick);
		OkGo.<String>post(ApiConstant.saveUpdateFriendUrl)
				.tag(this)
				.upJson(jsonObject.toJSONString())
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						try {
							String json = response.body();
							Log.i("FriendDetailActivity", "修改昵称：" + json);
							ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
							if (resultBean.getCode() == 200) {
								ToastUtil.showToast("修改成功");
								EventBus.getDefault().post(new BusEvent(Constants.eventCode.update_friend, null));
								//更新UI
								friendBean.setFriendNick(nick);
								binding.tvDetailName.setText(nick);
							} else {
								ToastUtil.showToast(resultBean.getMsg());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						ToastUtil.showToast("网络异常");
					}
				});
	}
}
