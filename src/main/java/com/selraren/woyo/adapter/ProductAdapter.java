/*
 * Lists membership products as selectable cards showing name, price, billing period and
 * descriptions. The card whose isDefault is "1" gets a red frame, the selected icon and red text,
 * while every other card is grey. The caller therefore changes the selection by updating isDefault
 * on its items and refreshing. Products of type 2 or 3 also show a second description from their
 * productExtend JSON. A tap reports the card's position to the listener, which must be set before
 * the first tap.
 */
package com.selraren.woyo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selraren.woyo.R;
import com.selraren.woyo.bean.ProductBean;
import com.selraren.woyo.bean.ProductExtendBean;
import com.selraren.woyo.databinding.ItemProductBinding;

import java.util.List;

/**
 * 会员产品
 **/
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    private List<ProductBean> list;
    private Context context;
    private ProductAdapter.onItemClickListener onItemClickListener;

    public ProductAdapter(Context context, List<ProductBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemProductBinding binding = ItemProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProductAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductAdapter.ViewHolder holder, int position) {

        // Both branches set every styled view, since a recycled holder would otherwise keep the
        // previous card's selected look.
        if ("1".equals(list.get(position).getIsDefault())) {
            holder.llProduct.setBackground(context.getDrawable(R.drawable.bg_radius16_fff_frame_ff6666));
            holder.ivSelect.setImageResource(R.mipmap.icon40_hy_xz);
            holder.tvName.setTextColor(context.getColor(R.color.color_ff6666));
            holder.tvPrice.setTextColor(context.getColor(R.color.color_ff6666));
            holder.tvUnit.setTextColor(context.getColor(R.color.color_ff6666));

        } else {
            holder.llProduct.setBackground(context.getDrawable(R.drawable.bg_radius16_fff_frame_e3));
            holder.ivSelect.setImageResource(R.mipmap.icon40_hy_wxz);
            holder.tvName.setTextColor(context.getColor(R.color.color999));
            holder.tvPrice.setTextColor(context.getColor(R.color.color999));
            holder.tvUnit.setTextColor(context.getColor(R.color.color999));
        }


        // Only types 2 and 3 carry the extra line. It is read from the ext_desc_6 field of the
        // productExtend JSON and left unchanged when that JSON is absent or the field is empty.
        if (list.get(position).getProductType() == 2 || list.get(position).getProductType() == 3) {
            holder.tvDesc2.setVisibility(View.VISIBLE);
            ProductExtendBean productExtendBean = JSON.parseObject(list.get(position).getProductExtend(), ProductExtendBean.class);
            if (productExtendBean != null && !TextUtils.isEmpty(productExtendBean.getExt_desc_6())) {
                holder.tvDesc2.setText(productExtendBean.getExt_desc_6());
            }
        } else {
            holder.tvDesc2.setVisibility(View.GONE);
        }
        holder.tvName.setText(list.get(position).getProductName());
        // The price is shown as given after a yuan sign, with no decimal formatting.
        holder.tvPrice.setText("¥" + list.get(position).getProductPrice());
        // This numeric unit text is a fallback. The checks below replace it for codes 1 to 4 and
        // hide it for -1, so an unknown code such as 5 shows /5.
        holder.tvUnit.setText("/" + list.get(position).getIndateUnit());
        holder.tvDesc.setText(list.get(position).getProductDesc());

        // Visibility is reset first because a recycled holder may come from a -1 row that hid the
        // unit.
        holder.tvUnit.setVisibility(View.VISIBLE);
        if (list.get(position).getIndateUnit() == -1) {
            holder.tvUnit.setVisibility(View.GONE);
        } else if (list.get(position).getIndateUnit() == 1) {
            // Unit codes map 1 to day, 2 to week, 3 to month and 4 to year, so a price of 30 with
            // unit 3 reads ¥30/月.
            holder.tvUnit.setText("/天");
        } else if (list.get(position).getIndateUnit() == 2) {
            holder.tvUnit.setText("/周");
        } else if (list.get(position).getIndateUnit() == 3) {
            holder.tvUnit.setText("/月");
        } else if (list.get(position).getIndateUnit() == 4) {
            holder.tvUnit.setText("/年");
        }

        holder.llProduct.setOnClickListener(new View.OnClickListener() {//选择
            @Override
            public void onClick(View view) {
                // Only the position is reported; marking the chosen product as default is left to
                // the listener.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(ProductAdapter.onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvPrice, tvUnit, tvDesc, tvDesc2;
        ImageView ivSelect;
        LinearLayout llProduct;

        public ViewHolder(ItemProductBinding binding) {
            super(binding.getRoot());
            llProduct = binding.llProduct;
            tvName = binding.tvName;
            tvPrice = binding.tvPrice;
            tvUnit = binding.tvUnit;
            tvDesc = binding.tvDesc;
            ivSelect = binding.ivSelect;
            tvDesc2 = binding.tvDesc2;
        }
    }
}
