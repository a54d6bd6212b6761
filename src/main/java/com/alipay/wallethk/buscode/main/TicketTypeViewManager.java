/*
 * Renders the ticket-type header of the bus code screen from the ticket TicketManager holds. The
 * constructor finds its child views in the given group. It wires a tap on the ticket name to open
 * TicketSettingActivity, showing a journey alert first if a trip is tapped in. It then switches
 * the logos, the name and the EasyGo title position on whether tickets are loaded, and finally
 * calls refreshView. refreshView paints the name, image and theme color from the ticketType field
 * captured in the constructor, with applyThemeColor and getThemeColor resolving colors through the
 * stored context.
 */
package com.alipay.wallethk.buscode.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.mobile.antui.basic.AUFrameLayout;
import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.antui.basic.AUView;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.Utilz;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.wallethk.buscode.R;
import com.alipay.wallethk.buscode.ticket.TicketManager;
import com.alipay.wallethk.buscode.ticket.TicketSettingActivity;
import com.alipay.wallethk.buscode.ticket.model.TicketType;
import com.alipay.wallethk.buscode.trip.TripManager;
import com.alipay.wallethk.buscode.trip.TripStatus;
import com.alipay.wallethk.buscode.util.MtrTipsUtil;
import com.alipay.wallethk.buscode.util.SpmHelper;

/**
 * 管理票类型相关的视图
 */
public class TicketTypeViewManager {
    /**
     * Taken from the view group's context; the click handler and getThemeColor both read it, and
     * it stays null when the constructor gets a null group.
     */
    Context context;
    private AUFrameLayout ticketLayout;
    private AUTextView ticketTypeName;
    private AUTextView easygoTitle;
    private AUImageView easygoLogoWhite;
    private AUImageView easygoLogoBlack;
    private AUImageView ticketTypeImage;
    private AUView ticketTypeDivider;
    /**
     * Assigned only in the constructor and only when tickets are loaded; otherwise it stays null
     * and refreshView falls back to the adult styling.
     */
    TicketType ticketType;

    public TicketTypeViewManager(ViewGroup ticketTypeViewGroup) {
        LoggerFactory.getTraceLogger().debug("TicketTypeViewManager", 
                "TicketTypeViewManager() called with: ticketTypeViewGroup = [" + ticketTypeViewGroup + 
                "]");
        
        // Every lookup below is skipped when the group is null, so all view fields keep their null
        // defaults.
        if (ticketTypeViewGroup != null) {
            context = ticketTypeViewGroup.getContext();
            
            // 获取布局中的各个视图组件
            ticketLayout = ticketTypeViewGroup.findViewById(R.id.fl_ticket_layout);
            ticketTypeName = ticketTypeViewGroup.findViewById(R.id.tv_ticket_type_name);
            easygoTitle = ticketTypeViewGroup.findViewById(R.id.tv_easygo_title);
            easygoLogoWhite = ticketTypeViewGroup.findViewById(R.id.iv_easygo_logo_white);
            easygoLogoBlack = ticketTypeViewGroup.findViewById(R.id.iv_easygo_logo_black);
            ticketTypeImage = ticketTypeViewGroup.findViewById(R.id.iv_ticket_type_img);
            ticketTypeDivider = ticketTypeViewGroup.findViewById(R.id.ticket_type_divider);

            // 设置票类型点击事件
            if (ticketTypeName != null) {
                ticketTypeName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 有上下文、非快速点击且有票时才处理点击
                        boolean shouldHandleClick = context != null 
                                && !Utilz.isFastClick() 
                                && TicketManager.getInstance().isLoaded();
                        
                        // Utilz.isFastClick debounces repeated taps, so a double tap does not open
                        // the settings screen twice.
                        if (shouldHandleClick) {
                            // 行程已进站时先弹出提示，确认后再进入票类型设置
                            if (TripManager.getInstance().isLoaded() && 
                                    TripManager.getInstance().getTripInfo().status == TripStatus.TAPPED_IN) {
                                LoggerFactory.getTraceLogger().debug("TicketTypeViewManager", 
                                        "showTicketJourneyAlert() called");
                                // The settings screen opens only from onConfirm, so dismissing the
                                // alert leaves the user where they are; no SPM click is recorded
                                // on this path.
                                MtrTipsUtil.showTicketJourneyAlert(context, new MtrTipsUtil.OnClickConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Intent intent = new Intent(context, TicketSettingActivity.class);
                                        // The launch goes through the micro application context
                                        // with the current top application as the source, rather
                                        // than through the view's own context.
                                        LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                                                .startActivity(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication(), 
                                                intent);
                                    }
                                });
                            } else {
                                // A click event is recorded before the direct launch; only this
                                // branch logs it.
                                SpmHelper.click(context, "a140.b6775.c16534.d39710");
                                Intent intent = new Intent(context, TicketSettingActivity.class);
                                LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                                        .startActivity(LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopApplication(), 
                                        intent);
                            }
                        }
                    }
                });
            }
        }
        
        // 检查是否有票
        boolean hasTicket = TicketManager.getInstance().isLoaded();
        // The ticket type is read once here; refreshView renders from this field and does not
        // query TicketManager again.
        if (hasTicket) {
            ticketType = TicketManager.getInstance().getCurrentTicketType();
        }
        
        // 根据是否有票设置视图可见性
        int visibility = hasTicket ? View.VISIBLE : View.GONE;
        // The white logo is the inverse of the others: without tickets only it shows, and with
        // tickets the name and black logo show instead.
        int oppositeVisibility = hasTicket ? View.GONE : View.VISIBLE;
        ticketTypeName.setVisibility(visibility);
        easygoLogoBlack.setVisibility(visibility);
        easygoLogoWhite.setVisibility(oppositeVisibility);

        // 调整EasyGo标题的位置
        RelativeLayout.LayoutParams easygoTitleParams = 
                (RelativeLayout.LayoutParams) easygoTitle.getLayoutParams();
        // Each branch removes the opposite rule, because RelativeLayout keeps earlier rules and
        // would otherwise hold both bottom alignment and vertical centering.
        if (hasTicket) {
            easygoTitleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            easygoTitleParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            easygoTitleParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            easygoTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        // Setting the mutated params back makes the view take the changed rules into account at
        // its next layout.
        easygoTitle.setLayoutParams(easygoTitleParams);

        refreshView();
    }

    /**
     * 刷新视图显示
     */
    final void refreshView() {
        String ticketTypeCode = null;
        
        // The code comparisons below put the constant first, so a null code is safe. A ticket with
        // value "03" gets the elderly color and image. A null ticketType clears the name text and
        // takes the adult branch, as does any code other than "02" or "03".
        if (ticketType != null) {
            ticketTypeCode = ticketType.getValue();
            setTicketTypeName(ticketType.getName());
        } else {
            setTicketTypeName(null);
        }
        
        // 根据票类型设置不同的颜色和图标
        if ("02".equals(ticketTypeCode)) {
            // 儿童票
            applyThemeColor(R.color.kids_ticket_color);
            setTicketTypeImage(R.drawable.qr_code_header_kids_img);
        } else if ("03".equals(ticketTypeCode)) {
            // 老年票
            applyThemeColor(R.color.elderly_ticket_color);
            setTicketTypeImage(R.drawable.qr_code_header_elderly_img);
        } else {
            // 成人票
            applyThemeColor(R.color.adult_ticket_color);
            setTicketTypeImage(R.drawable.qr_code_header_adult_img);
        }
    }

    /**
     * The name view may be null when the layout lacks the id or the group was null, so the text is
     * set only if it exists.
     */
    private void setTicketTypeName(String name) {
        if (ticketTypeName != null) {
            ticketTypeName.setText(name);
        }
    }

    /**
     * Same null guard as setTicketTypeName; the resource id is passed straight to the image view.
     */
    private void setTicketTypeImage(@DrawableRes int resId) {
        if (ticketTypeImage != null) {
            ticketTypeImage.setImageResource(resId);
        }
    }

    /**
     * Recolors the header background and the divider with one color resource. The background
     * changes only when it is a GradientDrawable, so its shape is kept and only the fill changes;
     * any other background is left alone.
     */
    private void applyThemeColor(@ColorRes int colorId) {
        if (ticketLayout != null) {
            Drawable background = ticketLayout.getBackground();
            // The null check is redundant with instanceof, which is already false for null.
            if (background != null && background instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) background;
                int color = getThemeColor(colorId);
                gradientDrawable.setColor(color);
            }
        }
        
        if (ticketTypeDivider != null) {
            int color = getThemeColor(colorId);
            ticketTypeDivider.setBackgroundColor(color);
        }
    }

    @ColorInt
    private int getThemeColor(@ColorRes int colorId) {
        // ContextCompat.getColor turns the resource id into a packed ARGB int; it relies on
        // context, which is set only when the constructor got a non-null group.
        return ContextCompat.getColor(context, colorId);
    }
}
