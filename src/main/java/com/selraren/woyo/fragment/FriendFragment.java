/*
 * Shows the user's friends in a RecyclerView ordered by pinyin initial, and lets the user search
 * for, add and delete friends through bottom-aligned dialogs. initView starts getFriend, which
 * refills friendBeans, computes initials, sorts the list, rebuilds the section indexer, hands the
 * list to the adapter and switches between the list and the empty view. A search stores the found
 * user in searchBean, which addFriend reads later. A successful add reloads the list directly,
 * while a successful delete posts an update_friend EventBus event that onEventBusCome turns into
 * another getFriend.
 */
package com.selraren.woyo.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.activity.FriendDetailActivity;
import com.selraren.woyo.adapter.FriendAdapter;
import com.selraren.woyo.bean.BusEvent;
import com.selraren.woyo.bean.FriendBean;
import com.selraren.woyo.bean.ResultBean;
import com.selraren.woyo.bean.UserBean;
import com.selraren.woyo.databinding.DialogDeleteHintBinding;
import com.selraren.woyo.databinding.DialogFriendAddBinding;
import com.selraren.woyo.databinding.FragmentFriendBinding;
import com.selraren.woyo.utils.AlphabetSectionIndexer;
import com.selraren.woyo.utils.ApiConstant;
import com.selraren.woyo.utils.Constants;
import com.selraren.woyo.utils.PinyinUtil;
import com.selraren.woyo.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendFragment extends BaseFragment<FragmentFriendBinding> {
    /**
     * Created once in initData and afterwards only cleared and refilled, so the same list object
     * is used by the adapter, the indexer and the click handlers. Those handlers call
     * friendBeans.get(position), so they assume adapter positions follow this list's order.
     */
    private List<FriendBean> friendBeans;
    FriendAdapter friendAdapter;
    AlphabetSectionIndexer mIndexer;
    /**
     * Holds the most recently opened add dialog so addFriend's success callback can dismiss it,
     * and each showAddDialog call replaces it.
     */
    Dialog addDialog;
    /**
     * Set by every code-200 search response, to null when the response holds no user, and read by
     * addFriend.
     */
    UserBean searchBean;

    @Override
    protected FragmentFriendBinding inflateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFriendBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // initData runs first so that friendBeans exists when it is passed to the adapter. Its
        // request is asynchronous, so the adapter starts empty and is filled in getFriend's
        // onSuccess, after friendAdapter below has been assigned.
        initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        friendAdapter = new FriendAdapter(context, friendBeans);
        binding.recyclerView.setAdapter(friendAdapter);
        friendAdapter.setOnItemClickListener(new FriendAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), FriendDetailActivity.class);
                // Putting the FriendBean object itself into the intent requires FriendBean to be
                // Serializable or Parcelable.
                intent.putExtra("friendBean", friendBeans.get(position));
                getContext().startActivity(intent);
            }

            @Override
            public void onItemDeleteClick(int position) {
                showDeleteDialog(position);
            }
        });

        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddDialog();
            }
        });
        // The empty-state button and the add icon open the same dialog, and getFriend makes only
        // one of them visible at a time.
        binding.tvEmptyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddDialog();
            }
        });
    }

    private void initData() {
        friendBeans = new ArrayList<>();
        getFriend();
    }

    /**
     * Orders friends by pinyin initial only. Entries with equal initials compare as 0, and
     * Collections.sort is stable, so they keep their server order. "#" sorts after every other
     * initial, so initials B, #, A end up as A, B, #. Every entry must already have its initial
     * set, which getFriend does before calling this.
     */
    public void sortForList(List<FriendBean> list) {
        Collections.sort(list, new Comparator<FriendBean>() {
            @Override
            public int compare(FriendBean obj1, FriendBean obj2) {
                Log.i("FriendFragment", "好友列表数据排序结果：名称首字母=" + obj1.getPinyinFirst() + "," + obj2.getPinyinFirst());

                //按拼音首字母正序排序,"#"排在最后
                if (obj1.getPinyinFirst().equals(obj2.getPinyinFirst()))
                    return 0;
                if (obj1.getPinyinFirst().equals("#"))
                    return 1;
                if (obj2.getPinyinFirst().equals("#"))
                    return -1;
                return obj1.getPinyinFirst().compareTo(obj2.getPinyinFirst());
            }
        });
    }

    /**
     * Switches the add dialog from input mode to result mode: the first search button and input
     * are hidden, the result row and the second search bar are shown, and the typed text becomes
     * etPhone2's hint. In the last branch tvSearchPhone is not set, so it keeps whatever text it
     * had before.
     */
    private void updateSearchView(UserBean bean, DialogFriendAddBinding binding) {
        binding.tvAddSearch.setVisibility(View.GONE);
        binding.etPhone.setVisibility(View.GONE);
        binding.llSearchResult.setVisibility(View.VISIBLE);
        binding.rlSearch.setVisibility(View.VISIBLE);
        binding.etPhone2.setHint(binding.etPhone.getText().toString());
        //有临时麦号情况
        if (!TextUtils.isEmpty(bean.getTimesAcctTime()) && Long.parseLong(bean.getTimesAcctTime()) > System.currentTimeMillis()) {
            Glide.with(context).load(R.mipmap.icon_head1).transform(new CenterCrop(), new RoundedCorners(20)).into(binding.ivSearchHead);
            binding.tvSearchName.setText(bean.getUserNick());
            binding.tvSearchPhone.setText("ID: " + bean.getUserIdShow());
        } else {
            //有手机号情况，用户选择是否透露手机号
            if (bean.getUserStatus().equals("1")) {
                Glide.with(context).load(R.mipmap.icon_head).transform(new CenterCrop(), new RoundedCorners(20)).into(binding.ivSearchHead);
                binding.tvSearchName.setText(bean.getUserNick());
                binding.tvSearchPhone.setText(bean.getUserPhone());
            } else {
                //其他情况，只显示手机号
                Glide.with(context).load(R.mipmap.icon_head).transform(new CenterCrop(), new RoundedCorners(20)).into(binding.ivSearchHead);
                binding.tvSearchName.setText(bean.getUserPhone());
            }
        }
    }

    /**
     * The position is captured when the dialog opens and used only when the user confirms. Outside
     * touches do not close this dialog, so only the two buttons do.
     */
    private void showDeleteDialog(int position) {
        DialogDeleteHintBinding dialogBinding = DialogDeleteHintBinding.inflate(getLayoutInflater());
        LinearLayout rootView = dialogBinding.getRoot();
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialogBinding.tvTitle.setText("确定要删除该好友吗");
        dialogBinding.tvSure.setText("确定删除");
        dialogBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog closes before the request is sent. The list is not edited here and
                // changes only when the update_friend event triggers a reload.
                deleteFriend(position);
            }
        });
        dialogBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private void showAddDialog() {
        DialogFriendAddBinding mBinding = DialogFriendAddBinding.inflate(getLayoutInflater());
        LinearLayout rootView = mBinding.getRoot();
        // Each call builds a new binding and dialog, so results from an earlier search never
        // appear in a newly opened dialog.
        addDialog = new Dialog(context, R.style.Dialog);

        mBinding.etPhone.setFocusable(true);
        mBinding.etPhone.setFocusableInTouchMode(true);
        mBinding.etPhone.requestFocus();
        //waitPop为软键盘等待300毫秒后弹出的方法 这样Dialog可以一瞬间定位
        waitPop(mBinding.etPhone);

        // The listeners capture mBinding and pass it to searchFriend, so each response updates the
        // dialog that sent the request.
        mBinding.tvAddSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = mBinding.etPhone.getText().toString();
                // Empty input sends no request, and the same check applies to the second search
                // bar.
                if (!TextUtils.isEmpty(content))
                    searchFriend(content, mBinding);
            }
        });
        // The second bar becomes visible after the first result is shown, and it searches again in
        // the same dialog using etPhone2's text.
        mBinding.tvAddSearch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = mBinding.etPhone2.getText().toString();
                if (!TextUtils.isEmpty(content))
                    searchFriend(content, mBinding);
            }
        });
        mBinding.ivSearchAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // addFriend works on searchBean, so this click uses the most recent search
                // response received by the fragment.
                addFriend();
            }
        });

        addDialog.setContentView(rootView);
        addDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = addDialog.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        addDialog.show();
    }

    /**
     * The runnable goes through the view's message queue, so it runs after showAddDialog has
     * returned and addDialog.show() has been called. Flag 0 asks for the keyboard without
     * SHOW_IMPLICIT or SHOW_FORCED.
     */
    private void waitPop(final View editText) {

        //在主线程中延时300毫秒
        editText.postDelayed(new Runnable() {
            public void run() {
                //打开软键盘，并定位
                InputMethodManager inputManager = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 300);
    }

    private void getFriend() {
        // The list is cleared when the answer comes, so each refresh replaces the data instead of
        // appending. The shown list stays as it was while the request is pending or if it fails.
        // This tag lets BaseFragment.onDestroy cancel the request.
        OkGo.<String>get(ApiConstant.getFriendUrl)
                .tag(this)
                .params("userId", MyApplication.spUtils.getInt("userId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A code of 200 marks success, and data then holds a JSON array of
                            // friends. Any exception, such as unparsable JSON, reaches the catch
                            // and shows a retry toast.
                            String json = response.body();
                            Log.i("HomeFragment", "好友列表数据：" + json);
                            ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                            if (resultBean.getCode() == 200) {
                                List<FriendBean> beans = JSON.parseArray(resultBean.getData(), FriendBean.class);
                                // The list is cleared before the array is checked, so a 200
                                // response with null or empty data empties the list and shows the
                                // empty view.
                                friendBeans.clear();
                                if (beans != null && beans.size() > 0) {
                                    // These are the same objects as in beans, so the pinyin
                                    // step below also updates the entries in friendBeans. It must
                                    // finish before sortForList, which compares getPinyinFirst.
                                    friendBeans.addAll(beans);
                                    //计算拼音首字母后按首字母排序
                                    for (FriendBean friendBean : beans) {
                                        PinyinUtil.setPinyinFirst(friendBean);
                                    }
                                    sortForList(friendBeans);
                                }
                                // After the last friend is deleted, for example, the reload
                                // returns no entries, so the add icon and the list are hidden and
                                // llEmpty is shown.
                                if(friendBeans.size()>0){
                                    binding.ivAdd.setVisibility(View.VISIBLE);
                                    binding.llEmpty.setVisibility(View.GONE);
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                }else{
                                    binding.ivAdd.setVisibility(View.GONE);
                                    binding.llEmpty.setVisibility(View.VISIBLE);
                                    binding.recyclerView.setVisibility(View.GONE);
                                }
                                // A new indexer is built from the sorted list on every code-200
                                // response, including empty ones, so it always matches what the
                                // adapter gets next.
                                mIndexer = new AlphabetSectionIndexer(friendBeans);
                                friendAdapter.setIndexer(mIndexer);
                                friendAdapter.setData(friendBeans);
                            } else {
                                // On a non-200 code the server message is shown and the current
                                // list stays unchanged.
                                ToastUtil.showToast(resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("请求失败,请重试");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure only shows a toast, and the list stays as it was.
                        ToastUtil.showToast("网络异常");
                    }
                });
    }

    /**
     * The search key is sent exactly as typed. A code-200 response carries one user object in
     * data, and exceptions here are only printed, with no toast, so the dialog stays unchanged.
     */
    private void searchFriend(String searchKey, DialogFriendAddBinding mBinding) {
        OkGo.<String>get(ApiConstant.searchFriendUrl)
                .tag(this)
                .params("key", searchKey)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body();
                            Log.i("HomeFragment", "好友搜索数据：" + json);
                            ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                            if (resultBean.getCode() == 200) {
                                // Assigned before the null check, so a search that finds no user
                                // clears the previous result as well as hiding the result row.
                                searchBean = JSON.parseObject(resultBean.getData(), UserBean.class);
                                if (searchBean != null) {
                                    //更新View
                                    updateSearchView(searchBean, mBinding);
                                } else {
                                    mBinding.llSearchResult.setVisibility(View.GONE);
                                    ToastUtil.showToast("没有该用户");
                                }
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

    /**
     * The friendId is read from friendBeans when the request is built, which happens on confirm.
     * Until the reload finishes, the list still shows the deleted friend.
     */
    private void deleteFriend(int position) {
        OkGo.<String>post(ApiConstant.deleteFriendUrl)
                .tag(this)
                .params("friendId", friendBeans.get(position).getFriendId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body();
                            Log.i("FriendDetailActivity", "删除好友：" + json);
                            ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                            if (resultBean.getCode() == 200) {
                                //通知刷新好友列表
                                ToastUtil.showToast("删除成功");
                                // This fragment is registered with EventBus, so its own
                                // onEventBusCome receives this event and reloads the list.
                                EventBus.getDefault().post(new BusEvent<>(Constants.eventCode.update_friend, null));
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

    /**
     * Builds the JSON body from searchBean. Integer.valueOf needs getUserIdShow to be a decimal
     * int string, for example "1024" becomes 1024, and any other value throws before a request is
     * sent.
     */
    private void addFriend() {
        JSONObject json = new JSONObject();
        json.put("friendPhone", searchBean.getUserPhone());
        json.put("friendUser", Integer.valueOf(searchBean.getUserIdShow()));
        json.put("userId", MyApplication.spUtils.getInt("userId"));
        json.put("userStatus", searchBean.getUserStatus());

        OkGo.<String>post(ApiConstant.saveUpdateFriendUrl)
                .tag(this)
                .upJson(json.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body();
                            Log.i("HomeFragment", "添加好友结果数据：" + json);
                            ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                            if (resultBean.getCode() == 200) {
                                ToastUtil.showToast("添加成功");
                                // A successful add closes the dialog and reloads the list
                                // directly, without going through EventBus.
                                addDialog.dismiss();
                                getFriend();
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

    /**
     * MAIN thread mode delivers the event on the main thread, so getFriend's view updates happen
     * there. Events arrive only between registration in onCreateView and unregistration in
     * onDestroyView, and only the update_friend code starts a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BusEvent event) {
        if (event != null) {
            if (event.getCode() == Constants.eventCode.update_friend) {
                //更新好友列表
                getFriend();
            }
        }
    }
    /**
     * Returning true makes BaseFragment register this fragment with EventBus, which onEventBusCome
     * needs in order to receive events.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
