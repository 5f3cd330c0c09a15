/*
 * Shows a list of companies by name and reports which one the user taps. Each row's root layout
 * carries its Company as a tag. The click handler reads that tag and passes the company to the
 * OnCompanyClickListener if one is set. setCompanies replaces the list, addCompanies appends to it
 * or adopts it, and both redraw all rows.
 */
package com.quarero.gac.areavehicle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.Company;

import java.util.List;

/**
 * @类描述：公司列表
 */
public class CompanySearchRecyclerAdapter extends RecyclerView.Adapter<CompanySearchRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<Company> companies;
    private CompanySearchRecyclerAdapter.OnCompanyClickListener clickListener;

    public void setOnCompanyClickListener(CompanySearchRecyclerAdapter.OnCompanyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCompanies(List<Company> companies) {
        this.companies = companies;
        notifyDataSetChanged();
    }

    /**
     * When no list is held, the passed list is adopted rather than copied, so later appends modify
     * it.
     */
    public void addCompanies(List<Company> companies) {
        if (this.companies != null) {
            this.companies.addAll(companies);
        } else {
            this.companies = companies;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is taken from the parent here; nothing else in this class assigns it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        Company company = companies.get(i);
        holder.tv_company_name.setText(company.getName());
        // The company is read back from the tag at click time, so the listener gets the company
        // last bound to this row even after the holder is recycled.
        holder.mRoot.setTag(company);
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCompanyClick((Company) view.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return companies == null ? 0 : companies.size();
    }

    public interface OnCompanyClickListener {
        void onCompanyClick(Company company);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company_name)
        TextView tv_company_name;
        @BindView(R.id.iv_company_item_line)
        ImageView iv_company_item_line;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
