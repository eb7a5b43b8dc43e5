/*
 * Declares the Dagger component that every screen in the list below builds for itself. It depends
 * on AppComponent, so whatever that component exposes can be injected here, and it installs
 * CommonModule, which turns the Application into a Context. Dagger writes DaggerCommonComponent
 * from this interface; a screen calls its builder with the AppComponent and a new CommonModule,
 * builds it and calls inject(this), as MainMyFragment does in setupFragmentComponent. Each screen
 * builds its own instance, so no component state is shared between screens.
 */
package com.evvanor.gym.di;

import com.evvanor.gym.activity.index.NoVipShopActivity;
import com.evvanor.gym.activity.index.PrivateTeachIndexListActivity;
import com.evvanor.gym.activity.index.TeachFormActivity;
import com.evvanor.gym.activity.index.TeachVideoActivity;
import com.evvanor.gym.activity.login.ForgetPasswordActivity;
import com.evvanor.gym.activity.login.LoginActivity;
import com.evvanor.gym.activity.login.MainActivity;
import com.evvanor.gym.activity.login.RegisterActivity;
import com.evvanor.gym.activity.my.AboutWeActivity;
import com.evvanor.gym.activity.my.BodyStateActivity;
import com.evvanor.gym.activity.my.CostRecordActivity;
import com.evvanor.gym.activity.my.EndTeachDetailActivity;
import com.evvanor.gym.activity.my.MessageActivity;
import com.evvanor.gym.activity.my.MyInfoActivity;
import com.evvanor.gym.activity.my.MyOrderSuccessActivity;
import com.evvanor.gym.activity.my.OrderTeachSuccessActivity;
import com.evvanor.gym.activity.my.PrivateTeachingListActivity;
import com.evvanor.gym.activity.my.ReadMessageActivity;
import com.evvanor.gym.activity.my.SetAppActivity;
import com.evvanor.gym.activity.my.SportDataActivity;
import com.evvanor.gym.activity.my.SuggestActivity;
import com.evvanor.gym.activity.my.UpdatePwdActivity;
import com.evvanor.gym.activity.utils.PreviewGalleryActivity;
import com.evvanor.gym.activity.vip.AgreementActivity;
import com.evvanor.gym.activity.vip.VipDetailActivity;
import com.evvanor.gym.fragment.MainIndexFragment;
import com.evvanor.gym.fragment.MainMyFragment;
import com.evvanor.gym.fragment.MainOnderFragment;
import com.evvanor.gym.fragment.MainVipFragment;
import com.jess.arms.di.component.AppComponent;

import dagger.Component;

/**
 * The one component of the screens: each calls inject(this) from setupActivityComponent or
 * setupFragmentComponent with the app's AppComponent.
 */
@Component(dependencies = AppComponent.class, modules = CommonModule.class)
public interface CommonComponent {
    void inject(NoVipShopActivity noVipShopActivity);

    void inject(PrivateTeachIndexListActivity privateTeachIndexListActivity);

    void inject(TeachFormActivity teachFormActivity);

    void inject(TeachVideoActivity teachVideoActivity);

    void inject(ForgetPasswordActivity forgetPasswordActivity);

    void inject(LoginActivity loginActivity);

    /**
     * MainActivity hosts the tab fragments listed further down, but injecting the activity fills
     * none of their members; each fragment calls its own overload.
     */
    void inject(MainActivity mainActivity);

    void inject(RegisterActivity registerActivity);

    void inject(AboutWeActivity aboutWeActivity);

    void inject(BodyStateActivity bodyStateActivity);

    void inject(CostRecordActivity costRecordActivity);

    void inject(EndTeachDetailActivity endTeachDetailActivity);

    void inject(MessageActivity messageActivity);

    void inject(MyInfoActivity myInfoActivity);

    void inject(MyOrderSuccessActivity myOrderSuccessActivity);

    void inject(OrderTeachSuccessActivity orderTeachSuccessActivity);

    void inject(PrivateTeachingListActivity privateTeachingListActivity);

    void inject(ReadMessageActivity readMessageActivity);

    void inject(SetAppActivity setAppActivity);

    void inject(SportDataActivity sportDataActivity);

    void inject(SuggestActivity suggestActivity);

    void inject(UpdatePwdActivity updatePwdActivity);

    void inject(PreviewGalleryActivity previewGalleryActivity);

    void inject(AgreementActivity agreementActivity);

    void inject(VipDetailActivity vipDetailActivity);

    /**
     * Overloads for the four main tabs; the fragments call them from setupFragmentComponent,
     * building a fresh component with a new CommonModule each time.
     */
    void inject(MainIndexFragment mainIndexFragment);

    void inject(MainMyFragment mainMyFragment);

    void inject(MainOnderFragment mainOnderFragment);

    void inject(MainVipFragment mainVipFragment);
}
