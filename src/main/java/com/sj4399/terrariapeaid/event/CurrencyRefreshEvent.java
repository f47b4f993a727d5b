/*
 * RefreshCurrencyManager posts this with true after it updates the session's currency.
 */
package com.sj4399.terrariapeaid.event;

public class CurrencyRefreshEvent {

    public boolean refresh;

    public CurrencyRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
