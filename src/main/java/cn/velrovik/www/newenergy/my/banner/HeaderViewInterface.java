/*
 * Base for header views filled from data, where fillView decides whether there is anything to show
 * and then calls the subclass's getView, either with a ViewGroup or with an LRecyclerViewAdapter.
 * A null value or an empty List is replaced by a new empty ArrayList, passed with the flag false,
 * and fillView returns false. Any other value is stored in mEntity, passed with true, and fillView
 * returns true.
 */
package cn.velrovik.www.newenergy.my.banner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderViewInterface<T> {

    protected Activity mContext;
    protected T mEntity;
    protected LayoutInflater mInflate;

    public HeaderViewInterface(Activity context) {
        mContext = context;
        mInflate = LayoutInflater.from(context);
    }

    public boolean fillView(T entity, ViewGroup viewGroup) {
        if (entity == null) {
            // The unchecked cast lets an empty list stand in for T, so subclasses built on list
            // types receive an empty list here.
            getView((T) new ArrayList(), viewGroup, false);
            return false;
        } else if (entity instanceof List) {
            if (((List) entity).size() == 0) {
                getView((T) new ArrayList(), viewGroup, false);
                return false;
            }
        }
        mEntity = entity;
        getView(mEntity, viewGroup, true);
        return true;
    }

    public boolean fillView(T entity, LRecyclerViewAdapter adapter) {
        if (entity == null) {
            getView((T) new ArrayList(), adapter, false);
            return false;
        } else if (entity instanceof List) {
            if (((List) entity).size() == 0) {
                getView((T) new ArrayList(), adapter, false);
                return false;
            }
        }
        mEntity = entity;
        getView(mEntity, adapter, true);
        return true;
    }

    protected abstract void getView(T entity, ViewGroup viewGroup, boolean isFull);

    protected abstract void getView(T entity, LRecyclerViewAdapter adapter, boolean isFull);

}
