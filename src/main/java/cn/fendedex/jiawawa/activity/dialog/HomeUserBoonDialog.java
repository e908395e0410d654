/*
 * Shows a list of privilege cards in a dialog and lets the user claim each card or go to recharge.
 * onCreate builds the list. CouponAdapter turns each PrivilegeCardModel into a
 * HomeCouponViewHolder row, and the row's bind picks one of three button states from the card's
 * status. Clicks go to listener classes in this package, which reach back through the holder's
 * dialog field. A claim shows a loading view and sends a request; TakeCouponCallback later changes
 * the card's status and refreshes the adapter.
 */
package cn.fendedex.jiawawa.activity.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fendedex.base.http.ApiClient;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.constant.PrivilegeTakeStatusConstant;
import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;
import cn.fendedex.jiawawa.vo.model.user.PrivilegeCardModel;
import cn.fendedex.jiawawa.vo.param.user.TakeCardParam;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeUserBoonDialog extends AlertDialog {

    RecyclerView recyclerView;

    /**
     * Host activity, used for the layout manager, inflating rows, the loading view and starting
     * the recharge screen.
     */
    BaseActivity activity;

    /**
     * Created in onCreate; TakeCouponCallback calls notifyDataSetChanged on it after a successful
     * claim.
     */
    CouponAdapter adapter;

    /**
     * Shared with the caller and never copied here; a successful claim changes an item's status in
     * place, and a null list shows no rows.
     */
    List<PrivilegeCardModel> coupons;

    /**
     * Only stores its arguments; views are looked up later in onCreate, once the content view
     * exists.
     */
    public HomeUserBoonDialog(BaseActivity activity, List<PrivilegeCardModel> coupons) {
        super(activity, R.style.MyAlertDialog);
        this.activity = activity;
        this.coupons = coupons;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_user_boon);
        // Touches outside the dialog do not close it, so the close view is the in-layout way out.
        setCanceledOnTouchOutside(false);

        View close = findViewById(R.id.close);
        close.setOnClickListener(new CloseListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CouponAdapter(activity);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Raw adapter with a single row type: viewType is ignored and every holder is a
     * HomeCouponViewHolder.
     */
    class CouponAdapter extends RecyclerView.Adapter {

        private LayoutInflater inflater;

        CouponAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because onCreateViewHolder only ever returns holders from
            // createCouponHolder.
            bindCouponHolder((HomeCouponViewHolder) viewHolder, i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createCouponHolder(viewGroup, i);
        }

        public HomeCouponViewHolder createCouponHolder(ViewGroup parent, int viewType) {
            return new HomeCouponViewHolder(
                    inflater.inflate(R.layout.item_home_user_boon, parent, false));
        }

        public void bindCouponHolder(HomeCouponViewHolder holder, int position) {
            // position ranges from 0 to getItemCount() - 1, which is within the coupons list.
            holder.bind(coupons.get(position));
        }

        @Override
        public int getItemCount() {
            return coupons == null ? 0 : coupons.size();
        }
    }

    /**
     * One card row; RecyclerView reuses it for different cards as the list scrolls.
     */
    class HomeCouponViewHolder extends RecyclerView.ViewHolder {

        // Enclosing dialog, reachable from the listener classes of this package
        final HomeUserBoonDialog dialog = HomeUserBoonDialog.this;

        @Bind(R.id.img)
        SimpleDraweeView img;

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.time)
        TextView time;

        @Bind(R.id.desc)
        TextView desc;

        @Bind(R.id.btn)
        Button btn;

        public HomeCouponViewHolder(View itemView) {
            super(itemView);
            // Must run before bind(), which uses the annotated view fields.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Because rows are reused, every branch sets the text, color, background and click
         * listener. None of them may be left over from the card the row showed before.
         */
        public void bind(PrivilegeCardModel coupon) {
            img.setImageURI(coupon.getPic());
            name.setText(coupon.getName());
            time.setText(coupon.getLeft_days());
            desc.setText(coupon.getDetail_info());

            int status = coupon.getStatus();
            // 领取的状态
            // 1:可以去领取 2:已经领取
            switch (status) {
                case PrivilegeTakeStatusConstant.WEILINGQU:
                    btn.setText("领取");
                    btn.setTextColor(Color.WHITE);
                    btn.setBackgroundResource(R.drawable.banyuan_huangse_jianbian);
                    // The listener keeps this holder and this card object, so a later claim acts
                    // on the card shown when the row was bound.
                    btn.setOnClickListener(new TakeCouponListener(this, coupon));
                    break;
                case PrivilegeTakeStatusConstant.YILINGQU:
                    btn.setText("已领取");
                    btn.setTextColor(0xff999999);
                    btn.setBackgroundResource(R.drawable.banyuan_jianbian_huise_bg);
                    // Clears any claim or recharge listener left from the row's earlier card, so a
                    // claimed card does nothing when tapped.
                    btn.setOnClickListener(null);
                    break;
                // Any status other than the two constants above, for example 0, lands here and
                // links to the recharge list.
                default:
                    btn.setText("前往");
                    btn.setTextColor(0xffffa410);
                    btn.setBackgroundResource(R.drawable.banyuan_baidi_huangbian);
                    btn.setOnClickListener(new RechargeButtonListener(this));
                    break;
            }
        }

        /**
         * The loading view shown here is removed by TakeCouponCallback on both success and error.
         * The request carries the current user's uid and the card's id.
         */
        final void takeCoupon(PrivilegeCardModel coupon) {
            // 领取优惠券
            activity.showLoading("领取中");
            TakeCardParam param = new TakeCardParam();
            param.setUid(UserPrefs.getUid());
            param.setCoupon_id(coupon.getId());
            ApiClient apiClient = new ApiClient(new TakeCouponCallback(this, coupon));
            apiClient.request("account.coupon_take", param, ResultOkMsgModel.class);
        }
    }
}
