/*
 * Single-argument callback that turns a UI event into a form action chosen by variant and hands it
 * to onAction. invoke casts its argument according to variant. Text variants go through
 * dispatchText, which wraps the String in the matching *Changed action. Variants 6, 22, 23, 24 and
 * 28 wrap a country code, tab index, category, content item or dial country, and 13 sends
 * SubmitLogin. Any other variant makes invoke use onAction as a function that rebuilds an
 * exception. A variant-chosen action is sent only when onAction is non-null.
 */
package app.navigation2;

import app.channels.f0_2;

import com.cyvoro.vod.domain.models.CategoryModel;
import com.cyvoro.vod.domain.models.Country;

import profile.EmailAddressChanged;
import app.register.MobileNumberChanged;
import profile.NameChanged;
import profile.SurnameChanged;

import x7.g0_2;

import zh.q_2;

public final class ContactActionLambda extends mi.k_2 implements li.k_2 {
    // Selects which action this instance sends.
    public final int variant;
    /**
     * Receives the built action. When it is null, every guarded branch sends nothing. In invoke's
     * default branch it is called directly, as a function from Throwable to Throwable.
     */
    public final li.k_2 $onAction;

    /**
     * variant should be one of the numbers invoke handles. An unlisted value reaches invoke's
     * default branch, which expects p0 to be a Throwable.
     */
    public ContactActionLambda(int variant, li.k_2 onAction) {
        super(1);
        this.variant = variant;
        this.$onAction = onAction;
    }

    /**
     * Meant only for String-valued variants. Any variant without its own case here falls to the
     * default and sends ContactCodeChanged, so invoke must route only text variants to this
     * method.
     */
    public final void dispatchText(String text) {
        int variant = this.variant;
        li.k_2 onAction = this.$onAction;
        switch (variant) {
            // By package, 0–3 build profile actions, 4–12 mostly registration actions (7 is an
            // account action), 14–15 login, 16–17 recovery, 18–20 password, 21 verification and
            // 25–27 contact actions.
            case 0:
                if (onAction != null) {
                    onAction.invoke(new NameChanged(text));
                }
                return;
            case 1:
                if (onAction != null) {
                    onAction.invoke(new SurnameChanged(text));
                }
                return;
            case 2:
                if (onAction != null) {
                    onAction.invoke(new MobileNumberChanged(text));
                }
                return;
            case 3:
                if (onAction != null) {
                    onAction.invoke(new EmailAddressChanged(text));
                }
                return;
            case 4:
                if (onAction != null) {
                    onAction.invoke(new register.FirstNameChanged(text));
                }
                return;
            case 5:
                if (onAction != null) {
                    onAction.invoke(new register.LastNameChanged(text));
                }
                return;
            case 7:
                if (onAction != null) {
                    onAction.invoke(new app.account.EmailChanged(text));
                }
                return;
            case 8:
                if (onAction != null) {
                    onAction.invoke(new register.MobileChanged(text));
                }
                return;
            case 9:
                if (onAction != null) {
                    onAction.invoke(new register.PasswordChanged(text));
                }
                return;
            case 10:
                if (onAction != null) {
                    onAction.invoke(new register.ConfirmPasswordChanged(text));
                }
                return;
            case 11:
                if (onAction != null) {
                    onAction.invoke(new register.ReferralCodeChanged(text));
                }
                return;
            case 12:
                if (onAction != null) {
                    onAction.invoke(new register.GenderChanged(text));
                }
                return;
            case 14:
                if (onAction != null) {
                    onAction.invoke(new login.UsernameChanged(text));
                }
                return;
            case 15:
                if (onAction != null) {
                    onAction.invoke(new login.LoginPasswordChanged(text));
                }
                return;
            case 16:
                if (onAction != null) {
                    onAction.invoke(new recovery.RecoveryEmailChanged(text));
                }
                return;
            case 17:
                if (onAction != null) {
                    onAction.invoke(new recovery.RecoveryCodeChanged(text));
                }
                return;
            case 18:
                if (onAction != null) {
                    onAction.invoke(new password.CurrentPasswordChanged(text));
                }
                return;
            case 19:
                if (onAction != null) {
                    onAction.invoke(new password.NewPasswordChanged(text));
                }
                return;
            case 20:
                if (onAction != null) {
                    onAction.invoke(new password.RepeatPasswordChanged(text));
                }
                return;
            case 21:
                if (onAction != null) {
                    onAction.invoke(new verify.OtpChanged(text));
                }
                return;
            case 25:
                if (onAction != null) {
                    onAction.invoke(new contact.ContactValueChanged(text));
                }
                return;
            case 26:
                if (onAction != null) {
                    onAction.invoke(new contact.DialCodeChanged(text));
                }
                return;
            // Of the variants invoke routes here, only 27 reaches this default. For example,
            // invoke with variant 27 and "ABC" sends ContactCodeChanged("ABC").
            default:
                if (onAction != null) {
                    onAction.invoke(new contact.ContactCodeChanged(text));
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object p0) {
        q_2 unit = q_2.a;
        int variant = this.variant;
        li.k_2 onAction = this.$onAction;
        switch (variant) {
            case 0:
                dispatchText((String) p0);
                return unit;
            case 1:
                dispatchText((String) p0);
                return unit;
            case 2:
                dispatchText((String) p0);
                return unit;
            case 3:
                dispatchText((String) p0);
                return unit;
            case 4:
                dispatchText((String) p0);
                return unit;
            case 5:
                dispatchText((String) p0);
                return unit;
            case 6:
                {
                    // Only the country's code goes into CountryChanged; the rest of the Country
                    // object is dropped.
                    Country country = (Country) p0;
                    if (onAction != null) {
                        onAction.invoke(new register.CountryChanged(country.getCountryCode()));
                    }
                    return unit;
                }
            case 7:
                dispatchText((String) p0);
                return unit;
            case 8:
                dispatchText((String) p0);
                return unit;
            case 9:
                dispatchText((String) p0);
                return unit;
            case 10:
                dispatchText((String) p0);
                return unit;
            case 11:
                dispatchText((String) p0);
                return unit;
            case 12:
                dispatchText((String) p0);
                return unit;
            case 13:
                // p0 is ignored here, and every call sends the same SubmitLogin singleton.
                if (onAction != null) {
                    onAction.invoke(login.SubmitLogin.INSTANCE);
                }
                return unit;
            case 14:
                dispatchText((String) p0);
                return unit;
            case 15:
                dispatchText((String) p0);
                return unit;
            case 16:
                dispatchText((String) p0);
                return unit;
            case 17:
                dispatchText((String) p0);
                return unit;
            case 18:
                dispatchText((String) p0);
                return unit;
            case 19:
                dispatchText((String) p0);
                return unit;
            case 20:
                dispatchText((String) p0);
                return unit;
            case 21:
                dispatchText((String) p0);
                return unit;
            case 22:
                {
                    // Accepts any Number and narrows it with intValue. Integer 3 sends
                    // TabSelected(3), and a Double 2.7 becomes TabSelected(2).
                    int index = ((Number) p0).intValue();
                    if (onAction != null) {
                        onAction.invoke(new category.TabSelected(index));
                    }
                    return unit;
                }
            case 23:
                {
                    CategoryModel model = (CategoryModel) p0;
                    if (onAction != null) {
                        onAction.invoke(new category.CategorySelected(model));
                    }
                    return unit;
                }
            case 24:
                {
                    catalog.ContentItem item = (catalog.ContentItem) p0;
                    if (onAction != null) {
                        onAction.invoke(new content.ContentSelected(item));
                    }
                    return unit;
                }
            case 25:
                dispatchText((String) p0);
                return unit;
            case 26:
                dispatchText((String) p0);
                return unit;
            case 27:
                dispatchText((String) p0);
                return unit;
            case 28:
                {
                    contact.DialCountry country = (contact.DialCountry) p0;
                    if (onAction != null) {
                        onAction.invoke(new contact.DialCountrySelected(country));
                    }
                    return unit;
                }
            default:
                {
                    // Rebuilds the exception through the given constructor and keeps the copy only if its message matches.
                    Throwable error = (Throwable) p0;
                    Object fallback = null;
                    Object result;
                    try {
                        // An exception thrown by onAction is caught below. So is one from reading
                        // copy's message when onAction returns null.
                        Throwable copy = (Throwable) onAction.invoke(error);
                        result = copy;
                        // The copy is dropped to null only when both f0_2.G checks fail. The first
                        // is against the original's message, the second against the original's
                        // toString().
                        if (!f0_2.G(error.getMessage(), copy.getMessage()) && !f0_2.G(copy.getMessage(), error.toString())) {
                            result = null;
                        }
                    } catch (Throwable failure) {
                        result = g0_2.s0(failure);
                    }
                    // A result of type zh.j_2 is replaced by the null fallback. Any other result,
                    // including null, is returned cast to Throwable.
                    return (Throwable) (!(result instanceof zh.j_2) ? result : fallback);
                }
        }
    }
}
