/*
 * Builds the application's object graph for Hilt as a root singleton component plus a chain of
 * child components: retained activity, service, activity, fragment, view, view-with-fragment and
 * view model. Each child is created through its own builder, which rejects null inputs and missing
 * required ones. The root creates its long-lived objects lazily. Every binding is a numbered case
 * in a SwitchingProvider, wrapped in DoubleCheck so the first get() builds the object and later
 * calls return that same instance. Child components hold references to their parents and read the
 * root's provider fields directly, so every service, activity and view model shares one token
 * store, one network stack and one set of stores. View models are built fresh on each request from
 * a class-keyed provider map, combining those singletons with the view model's own
 * SavedStateHandle.
 */
package ro.mirivio.staff;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ro.mirivio.staff.core.auth.AuthRepository;
import ro.mirivio.staff.core.auth.SessionEvents;
import ro.mirivio.staff.core.auth.TokenStore;
import ro.mirivio.staff.core.calls.CallerInApp;
import ro.mirivio.staff.core.calls.CallerLookup;
import ro.mirivio.staff.core.calls.CallerNotifications;
import ro.mirivio.staff.core.calls.CallerOverlay;
import ro.mirivio.staff.core.calls.IncomingCallHandoff;
import ro.mirivio.staff.core.calls.IncomingCallReceiver;
import ro.mirivio.staff.core.calls.IncomingCallReceiver_MembersInjector;
import ro.mirivio.staff.core.gateway.DispatcherModule_DefaultDispatcherFactory;
import ro.mirivio.staff.core.gateway.EncryptedCallDraftStore;
import ro.mirivio.staff.core.gateway.PushRegistrarGateway;
import ro.mirivio.staff.core.gateway.RealtimeClientGateway;
import ro.mirivio.staff.core.gateway.RetrofitCourierCashGateway;
import ro.mirivio.staff.core.gateway.RetrofitCourierGateway;
import ro.mirivio.staff.core.gateway.RetrofitKitchenGateway;
import ro.mirivio.staff.core.gateway.RetrofitOperatorGateway;
import ro.mirivio.staff.core.gateway.RetrofitOperatorOrdersGateway;
import ro.mirivio.staff.core.gateway.RetrofitOwnerGateway;
import ro.mirivio.staff.core.gateway.RetrofitPrintQueueGateway;
import ro.mirivio.staff.core.gateway.RetrofitRejectionReasonsGateway;
import ro.mirivio.staff.core.gateway.RetrofitSessionGateway;
import ro.mirivio.staff.core.handover.HandoverApi;
import ro.mirivio.staff.core.handover.HandoverModule_Companion_ApiFactory;
import ro.mirivio.staff.core.handover.HandoverQueue;
import ro.mirivio.staff.core.handover.HandoverStore;
import ro.mirivio.staff.core.handover.RandomIdempotencyKeys;
import ro.mirivio.staff.core.handover.RetrofitHandoverGateway;
import ro.mirivio.staff.core.location.AndroidOneShotLocation;
import ro.mirivio.staff.core.location.HandoverPinCapture;
import ro.mirivio.staff.core.location.OneShotHandoverPin;
import ro.mirivio.staff.core.network.ApiService;
import ro.mirivio.staff.core.network.AuthInterceptor;
import ro.mirivio.staff.core.network.NetworkModule_ApiServiceFactory;
import ro.mirivio.staff.core.network.NetworkModule_JsonFactory;
import ro.mirivio.staff.core.network.NetworkModule_OkHttpFactory;
import ro.mirivio.staff.core.network.NetworkModule_RetrofitFactory;
import ro.mirivio.staff.core.printing.BluetoothPrinterTransport;
import ro.mirivio.staff.core.printing.PrintQueueLoop;
import ro.mirivio.staff.core.printing.PrintService;
import ro.mirivio.staff.core.printing.PrintServiceSupervisor;
import ro.mirivio.staff.core.printing.PrintService_MembersInjector;
import ro.mirivio.staff.core.printing.PrinterController;
import ro.mirivio.staff.core.printing.PrinterStore;
import ro.mirivio.staff.core.printing.TokenStoreDevice;
import ro.mirivio.staff.core.push.DeviceRegistrationApi;
import ro.mirivio.staff.core.push.FcmTokenSource;
import ro.mirivio.staff.core.push.FirebaseTokenSource;
import ro.mirivio.staff.core.push.PushRegistrar;
import ro.mirivio.staff.core.push.PushTokenStore;
import ro.mirivio.staff.core.push.RetrofitDeviceRegistrationApi;
import ro.mirivio.staff.core.push.StaffFcmService;
import ro.mirivio.staff.core.push.StaffFcmService_MembersInjector;
import ro.mirivio.staff.core.push.TokenStorePushTokens;
import ro.mirivio.staff.core.realtime.RealtimeClient;
import ro.mirivio.staff.core.session.LastRouteStore;
import ro.mirivio.staff.core.session.LogoutViewModel;
import ro.mirivio.staff.core.session.LogoutViewModel_HiltModules;
import ro.mirivio.staff.core.session.SessionLogout;
import ro.mirivio.staff.core.session.ShellViewModel;
import ro.mirivio.staff.core.session.ShellViewModel_HiltModules;
import ro.mirivio.staff.core.session.UserScopedStore;
import ro.mirivio.staff.core.sound.ToneSoundPlayer;
import ro.mirivio.staff.core.ui.orders.RejectReasonsViewModel;
import ro.mirivio.staff.core.ui.orders.RejectReasonsViewModel_HiltModules;
import ro.mirivio.staff.core.ui.orders.RejectionReasonsRepository;
import ro.mirivio.staff.core.version.AppVersionGate;
import ro.mirivio.staff.feature.waiter.data.local.WaiterCache;
import ro.mirivio.staff.feature.waiter.data.repository.TableBillRepositoryImpl;
import ro.mirivio.staff.feature.waiter.data.repository.TableOrderRepositoryImpl;
import ro.mirivio.staff.feature.waiter.data.repository.TableSessionRepositoryImpl;
import ro.mirivio.staff.feature.waiter.data.repository.WaiterRepositoryImpl;
import ro.mirivio.staff.feature.waiter.presentation.TableBillViewModel;
import ro.mirivio.staff.feature.waiter.presentation.TableBillViewModel_HiltModules;
import ro.mirivio.staff.feature.waiter.presentation.TableOrderViewModel;
import ro.mirivio.staff.feature.waiter.presentation.TableOrderViewModel_HiltModules;
import ro.mirivio.staff.feature.waiter.presentation.TableSessionViewModel;
import ro.mirivio.staff.feature.waiter.presentation.TableSessionViewModel_HiltModules;
import ro.mirivio.staff.feature.waiter.presentation.WaiterViewModel;
import ro.mirivio.staff.feature.waiter.presentation.WaiterViewModel_HiltModules;
import ro.mirivio.staff.features.account.AccountViewModel;
import ro.mirivio.staff.features.account.AccountViewModel_HiltModules;
import ro.mirivio.staff.features.bootstrap.BootstrapViewModel;
import ro.mirivio.staff.features.bootstrap.BootstrapViewModel_HiltModules;
import ro.mirivio.staff.features.courier.CourierCashViewModel;
import ro.mirivio.staff.features.courier.CourierCashViewModel_HiltModules;
import ro.mirivio.staff.features.courier.CourierDeliveryViewModel;
import ro.mirivio.staff.features.courier.CourierDeliveryViewModel_HiltModules;
import ro.mirivio.staff.features.courier.CourierHandoverViewModel;
import ro.mirivio.staff.features.courier.CourierHandoverViewModel_HiltModules;
import ro.mirivio.staff.features.courier.CourierStore;
import ro.mirivio.staff.features.courier.CourierUndeliveredViewModel;
import ro.mirivio.staff.features.courier.CourierUndeliveredViewModel_HiltModules;
import ro.mirivio.staff.features.courier.CourierViewModel;
import ro.mirivio.staff.features.courier.CourierViewModel_HiltModules;
import ro.mirivio.staff.features.kitchen.KitchenViewModel;
import ro.mirivio.staff.features.kitchen.KitchenViewModel_HiltModules;
import ro.mirivio.staff.features.login.LoginViewModel;
import ro.mirivio.staff.features.login.LoginViewModel_HiltModules;
import ro.mirivio.staff.features.operator.CallStore;
import ro.mirivio.staff.features.operator.OperatorOrdersViewModel;
import ro.mirivio.staff.features.operator.OperatorOrdersViewModel_HiltModules;
import ro.mirivio.staff.features.operator.OperatorViewModel;
import ro.mirivio.staff.features.operator.OperatorViewModel_HiltModules;
import ro.mirivio.staff.features.owner.OwnerAttentionViewModel;
import ro.mirivio.staff.features.owner.OwnerAttentionViewModel_HiltModules;
import ro.mirivio.staff.features.owner.OwnerDeliveriesViewModel;
import ro.mirivio.staff.features.owner.OwnerDeliveriesViewModel_HiltModules;
import ro.mirivio.staff.features.owner.OwnerHomeViewModel;
import ro.mirivio.staff.features.owner.OwnerHomeViewModel_HiltModules;
import ro.mirivio.staff.features.owner.OwnerOpsViewModel;
import ro.mirivio.staff.features.owner.OwnerOpsViewModel_HiltModules;
import ro.mirivio.staff.features.owner.OwnerPeakViewModel;
import ro.mirivio.staff.features.owner.OwnerPeakViewModel_HiltModules;
import ro.mirivio.staff.features.owner.OwnerSalesViewModel;
import ro.mirivio.staff.features.owner.OwnerSalesViewModel_HiltModules;
import ro.mirivio.staff.features.owner.OwnerZonesViewModel;
import ro.mirivio.staff.features.owner.OwnerZonesViewModel_HiltModules;
import ro.mirivio.staff.features.printer.PrinterViewModel;
import ro.mirivio.staff.features.printer.PrinterViewModel_HiltModules;

/**
 * Entry point for the root component; the private constructor leaves builder() as the only way to
 * obtain one.
 */
public final class DaggerStaffApp_HiltComponents_SingletonC {
  private DaggerStaffApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, empty builder on every call, so two calls followed by build() yield two
   * independent graphs, each with its own singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single input the root graph needs, the application context module, which every
   * binding that takes a Context draws from.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called; build() refuses to proceed while it
     * is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on a null argument, so the field
     * can only hold a real module; calling this twice keeps the later module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Produces the root component; the builder holds no other state, so each call creates a
     * separate SingletonCImpl with its own cache of singletons.
     */
    public StaffApp_HiltComponents.SingletonC build() {
      // Throws an IllegalStateException naming ApplicationContextModule when the setter was never
      // called, before any object in the graph is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Root component implementation that owns every singleton-scoped binding; child components
   * receive a reference to it and call its provider fields and helper methods directly.
   */
  private static final class SingletonCImpl extends StaffApp_HiltComponents.SingletonC {
    /**
     * Kept so SwitchingProvider cases can pass it to
     * ApplicationContextModule_ProvideContextFactory whenever a binding needs the application
     * Context.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to every SwitchingProvider and child builder, so they can reach this
     * component's provider fields and helper methods.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Provider fields stay null until initialize or initialize2 assigns them in the constructor.
     * SwitchingProvider cases read them only when get() runs, so all of them must be assigned
     * before the first get(), which the constructor ensures by running both initializers before
     * returning.
     */
    private Provider<AndroidOneShotLocation> androidOneShotLocationProvider;

    /**
     * Provides the handover API built from the same Retrofit instance as ApiService, so handover
     * calls share its OkHttp client and AuthInterceptor.
     */
    private Provider<HandoverApi> apiProvider;

    /**
     * Most-used binding here: every Retrofit*Gateway helper, AuthRepository, AppVersionGate, the
     * waiter repositories and RetrofitDeviceRegistrationApi all receive this one cached
     * ApiService.
     */
    private Provider<ApiService> apiServiceProvider;

    private Provider<AppVersionGate> appVersionGateProvider;

    private Provider<AuthInterceptor> authInterceptorProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<BluetoothPrinterTransport> bluetoothPrinterTransportProvider;

    private Provider<CallStore> callStoreProvider;

    private Provider<CallerInApp> callerInAppProvider;

    private Provider<CallerLookup> callerLookupProvider;

    private Provider<CallerNotifications> callerNotificationsProvider;

    private Provider<CallerOverlay> callerOverlayProvider;

    /**
     * Shared CourierStore, used by courier view models and HandoverQueue and also listed among the
     * user-scoped stores handed to SessionLogout.
     */
    private Provider<CourierStore> courierStoreProvider;

    private Provider<DeviceRegistrationApi> deviceApiProvider;

    private Provider<FirebaseTokenSource> firebaseTokenSourceProvider;

    private Provider<HandoverPinCapture> handoverPinCaptureProvider;

    private Provider<HandoverQueue> handoverQueueProvider;

    private Provider<HandoverStore> handoverStoreProvider;

    private Provider<IncomingCallHandoff> incomingCallHandoffProvider;

    private Provider<Json> jsonProvider;

    private Provider<LastRouteStore> lastRouteStoreProvider;

    /**
     * The single OkHttpClient for the graph; Retrofit, and through it ApiService and HandoverApi,
     * sit on top of it.
     */
    private Provider<OkHttpClient> okHttpProvider;

    private Provider<OneShotHandoverPin> oneShotHandoverPinProvider;

    private Provider<PrintQueueLoop> printQueueLoopProvider;

    private Provider<PrintServiceSupervisor> printServiceSupervisorProvider;

    private Provider<PrinterController> printerControllerProvider;

    private Provider<PrinterStore> printerStoreProvider;

    private Provider<PushRegistrar> pushRegistrarProvider;

    private Provider<PushTokenStore> pushTokenStoreProvider;

    private Provider<RandomIdempotencyKeys> randomIdempotencyKeysProvider;

    private Provider<RealtimeClient> realtimeClientProvider;

    private Provider<RejectionReasonsRepository> rejectionReasonsRepositoryProvider;

    private Provider<RetrofitDeviceRegistrationApi> retrofitDeviceRegistrationApiProvider;

    private Provider<RetrofitHandoverGateway> retrofitHandoverGatewayProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<SessionEvents> sessionEventsProvider;

    private Provider<SessionLogout> sessionLogoutProvider;

    private Provider<TableBillRepositoryImpl> tableBillRepositoryImplProvider;

    private Provider<TableOrderRepositoryImpl> tableOrderRepositoryImplProvider;

    private Provider<TableSessionRepositoryImpl> tableSessionRepositoryImplProvider;

    /**
     * Interface-typed view of firebaseTokenSourceProvider; this DoubleCheck wrapper is what
     * PushRegistrar reads, so all FcmTokenSource requests share one FirebaseTokenSource.
     */
    private Provider<FcmTokenSource> tokenSourceProvider;

    private Provider<TokenStoreDevice> tokenStoreDeviceProvider;

    /**
     * TokenStore is read by more bindings than any other singleton here: AuthInterceptor,
     * CallerLookup, PrintServiceSupervisor, RealtimeClient, TokenStorePushTokens,
     * TokenStoreDevice, SessionLogout, AuthRepository and StaffFcmService.
     */
    private Provider<TokenStore> tokenStoreProvider;

    private Provider<TokenStorePushTokens> tokenStorePushTokensProvider;

    private Provider<ToneSoundPlayer> toneSoundPlayerProvider;

    private Provider<WaiterCache> waiterCacheProvider;

    private Provider<WaiterRepositoryImpl> waiterRepositoryImplProvider;

    /**
     * Stores the module first because SwitchingProvider cases read applicationContextModule when
     * they build Context-based objects. Both initializers then assign every provider field before
     * the constructor returns, so no get() can observe a null provider.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Assigns the first batch of providers; none of them is invoked here, because
      // SwitchingProvider and DoubleCheck defer all construction to the first get().
      initialize(applicationContextModuleParam);
      // Assigns the remaining providers; the split across two methods only spreads the assignments
      // out, and both must run before the component is used.
      initialize2(applicationContextModuleParam);

    }

    /**
     * Unscoped binding: each call wraps the cached ApiService in a new RetrofitOperatorGateway, so
     * CallerLookup and every OperatorViewModel get distinct gateway objects over one shared
     * ApiService.
     */
    private RetrofitOperatorGateway retrofitOperatorGateway() {
      return new RetrofitOperatorGateway(apiServiceProvider.get());
    }

    /**
     * Unscoped: each call creates a new EncryptedCallDraftStore around the single cached
     * CallStore, so the wrappers differ while the underlying store is shared.
     */
    private EncryptedCallDraftStore encryptedCallDraftStore() {
      return new EncryptedCallDraftStore(callStoreProvider.get());
    }

    /**
     * Unscoped: AccountViewModel, BootstrapViewModel and ShellViewModel each receive their own
     * RetrofitSessionGateway, all backed by the one AuthRepository singleton.
     */
    private RetrofitSessionGateway retrofitSessionGateway() {
      return new RetrofitSessionGateway(authRepositoryProvider.get());
    }

    /**
     * Unscoped: a fresh gateway per CourierCashViewModel, sharing the cached ApiService.
     */
    private RetrofitCourierCashGateway retrofitCourierCashGateway() {
      return new RetrofitCourierCashGateway(apiServiceProvider.get());
    }

    /**
     * Unscoped: the four courier view models that take this gateway each get a separate instance
     * over the same ApiService.
     */
    private RetrofitCourierGateway retrofitCourierGateway() {
      return new RetrofitCourierGateway(apiServiceProvider.get());
    }

    /**
     * Unscoped wrapper: each consumer (CourierViewModel, KitchenViewModel, TableOrderViewModel)
     * gets its own RealtimeClientGateway, but all of them delegate to the single RealtimeClient,
     * so connection state in that client is shared.
     */
    private RealtimeClientGateway realtimeClientGateway() {
      return new RealtimeClientGateway(realtimeClientProvider.get());
    }

    /**
     * Unscoped wrapper around the singleton PushRegistrar; SessionLogout and several view models
     * each receive their own instance of the wrapper.
     */
    private PushRegistrarGateway pushRegistrarGateway() {
      return new PushRegistrarGateway(pushRegistrarProvider.get());
    }

    /**
     * Unscoped: a new gateway for each KitchenViewModel over the shared ApiService.
     */
    private RetrofitKitchenGateway retrofitKitchenGateway() {
      return new RetrofitKitchenGateway(apiServiceProvider.get());
    }

    /**
     * Only PrintQueueLoop uses this, and that loop is a singleton, so in practice a single
     * RetrofitPrintQueueGateway is created for it.
     */
    private RetrofitPrintQueueGateway retrofitPrintQueueGateway() {
      return new RetrofitPrintQueueGateway(apiServiceProvider.get());
    }

    /**
     * Gathers the six user-scoped stores into a set for SessionLogout. Each element comes from a
     * DoubleCheck provider, so the set holds the very same instances the rest of the app uses, and
     * logout acts on live state rather than on copies.
     */
    private Set<UserScopedStore> setOfUserScopedStore() {
      // The SetBuilder is sized for six and receives exactly six adds. Adding a new
      // UserScopedStore binding needs a new add here and a bigger size hint, otherwise
      // SessionLogout will not see that store. PrintServiceSupervisor sits in this set, so it also
      // counts as a UserScopedStore.
      return SetBuilder.<UserScopedStore>newSetBuilder(6).add(handoverStoreProvider.get()).add(callStoreProvider.get()).add(waiterCacheProvider.get()).add(courierStoreProvider.get()).add(lastRouteStoreProvider.get()).add(printServiceSupervisorProvider.get()).build();
    }

    /**
     * Unscoped: a new gateway per OperatorOrdersViewModel.
     */
    private RetrofitOperatorOrdersGateway retrofitOperatorOrdersGateway() {
      return new RetrofitOperatorOrdersGateway(apiServiceProvider.get());
    }

    /**
     * Unscoped: the seven owner view models each get their own RetrofitOwnerGateway, all calling
     * through the one ApiService.
     */
    private RetrofitOwnerGateway retrofitOwnerGateway() {
      return new RetrofitOwnerGateway(apiServiceProvider.get());
    }

    /**
     * Unscoped, but only the singleton RejectionReasonsRepository consumes it, so one instance
     * ends up being created.
     */
    private RetrofitRejectionReasonsGateway retrofitRejectionReasonsGateway() {
      return new RetrofitRejectionReasonsGateway(apiServiceProvider.get());
    }

    /**
     * Pairs each provider field with a SwitchingProvider id. The id selects the switch case in
     * SwitchingProvider.get(), independent of the order of these lines, so moving a line is
     * harmless while changing an id rewires the binding.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck.provider caches the first object its delegate returns and hands back that
      // object on every later get(), with locking for concurrent first calls; this gives the
      // binding singleton scope within this component.
      this.tokenStoreProvider = DoubleCheck.provider(new SwitchingProvider<TokenStore>(singletonCImpl, 5));
      this.sessionEventsProvider = DoubleCheck.provider(new SwitchingProvider<SessionEvents>(singletonCImpl, 6));
      // Listed after TokenStore and SessionEvents, which are its constructor inputs. Because
      // construction is deferred to get(), the ordering is not required for correctness, as long
      // as every field is assigned before the first lookup.
      this.authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(singletonCImpl, 4));
      this.okHttpProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
      this.jsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 7));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      // First use of apiServiceProvider.get() runs case 1, then case 2 (Retrofit), which pulls
      // case 3 (OkHttpClient), which pulls case 4 (AuthInterceptor) and with it cases 5 and 6.
      // Case 2 then also pulls case 7 (Json). Every later call returns the cached ApiService
      // without repeating that chain.
      this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 1));
      this.callerNotificationsProvider = DoubleCheck.provider(new SwitchingProvider<CallerNotifications>(singletonCImpl, 8));
      this.callerOverlayProvider = DoubleCheck.provider(new SwitchingProvider<CallerOverlay>(singletonCImpl, 9));
      this.callerInAppProvider = DoubleCheck.provider(new SwitchingProvider<CallerInApp>(singletonCImpl, 10));
      this.incomingCallHandoffProvider = DoubleCheck.provider(new SwitchingProvider<IncomingCallHandoff>(singletonCImpl, 11));
      this.callStoreProvider = DoubleCheck.provider(new SwitchingProvider<CallStore>(singletonCImpl, 12));
      // Id 0 builds CallerLookup, whose case reaches into six other providers and two unscoped
      // helpers, so its first get() can trigger construction of the whole network stack and the
      // caller notification objects.
      this.callerLookupProvider = DoubleCheck.provider(new SwitchingProvider<CallerLookup>(singletonCImpl, 0));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 13));
      this.lastRouteStoreProvider = DoubleCheck.provider(new SwitchingProvider<LastRouteStore>(singletonCImpl, 14));
      this.appVersionGateProvider = DoubleCheck.provider(new SwitchingProvider<AppVersionGate>(singletonCImpl, 15));
      // PrinterStore is registered before PrintServiceSupervisor and PrinterController because
      // both of those take it; they all share this one cached instance.
      this.printerStoreProvider = DoubleCheck.provider(new SwitchingProvider<PrinterStore>(singletonCImpl, 17));
      this.printServiceSupervisorProvider = DoubleCheck.provider(new SwitchingProvider<PrintServiceSupervisor>(singletonCImpl, 16));
      // Id 19 is its case; PrinterController (id 18) takes this transport, and its DoubleCheck
      // ensures only one Bluetooth transport exists in the graph.
      this.bluetoothPrinterTransportProvider = DoubleCheck.provider(new SwitchingProvider<BluetoothPrinterTransport>(singletonCImpl, 19));
      this.printerControllerProvider = DoubleCheck.provider(new SwitchingProvider<PrinterController>(singletonCImpl, 18));
      this.waiterCacheProvider = DoubleCheck.provider(new SwitchingProvider<WaiterCache>(singletonCImpl, 21));
      this.waiterRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<WaiterRepositoryImpl>(singletonCImpl, 20));
      this.courierStoreProvider = DoubleCheck.provider(new SwitchingProvider<CourierStore>(singletonCImpl, 22));
      this.androidOneShotLocationProvider = DoubleCheck.provider(new SwitchingProvider<AndroidOneShotLocation>(singletonCImpl, 23));
      // OneShotHandoverPin wraps the singleton AndroidOneShotLocation, and HandoverPinCapture in
      // turn wraps this pin, giving a three-level chain of singletons.
      this.oneShotHandoverPinProvider = DoubleCheck.provider(new SwitchingProvider<OneShotHandoverPin>(singletonCImpl, 25));
    }

    /**
     * Raw casts in this method, where an implementation provider is reused as an interface
     * provider, are why unchecked warnings are suppressed.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      // HandoverPinCapture is shared by CourierDeliveryViewModel, CourierHandoverViewModel and
      // CourierViewModel, so state held inside it is visible to all three.
      this.handoverPinCaptureProvider = DoubleCheck.provider(new SwitchingProvider<HandoverPinCapture>(singletonCImpl, 24));
      this.apiProvider = DoubleCheck.provider(new SwitchingProvider<HandoverApi>(singletonCImpl, 28));
      this.retrofitHandoverGatewayProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitHandoverGateway>(singletonCImpl, 27));
      this.handoverStoreProvider = DoubleCheck.provider(new SwitchingProvider<HandoverStore>(singletonCImpl, 29));
      this.randomIdempotencyKeysProvider = DoubleCheck.provider(new SwitchingProvider<RandomIdempotencyKeys>(singletonCImpl, 30));
      // HandoverQueue is a singleton, so the courier view models that take it (handover,
      // undelivered and main courier screens) all enqueue into one queue.
      this.handoverQueueProvider = DoubleCheck.provider(new SwitchingProvider<HandoverQueue>(singletonCImpl, 26));
      this.realtimeClientProvider = DoubleCheck.provider(new SwitchingProvider<RealtimeClient>(singletonCImpl, 31));
      // Left unwrapped on purpose: this provider builds a new FirebaseTokenSource on every get(),
      // and it is read only through the DoubleCheck wrapper on the next line.
      this.firebaseTokenSourceProvider = new SwitchingProvider<>(singletonCImpl, 33);
      // Binds the FcmTokenSource interface to FirebaseTokenSource. The raw Provider cast bridges
      // the generic type difference, and DoubleCheck makes the interface binding a singleton even
      // though the inner provider is not.
      this.tokenSourceProvider = DoubleCheck.provider((Provider) firebaseTokenSourceProvider);
      // Same pattern as the token source: an unscoped implementation provider, exposed as the
      // DeviceRegistrationApi interface through a cached wrapper.
      this.retrofitDeviceRegistrationApiProvider = new SwitchingProvider<>(singletonCImpl, 34);
      this.deviceApiProvider = DoubleCheck.provider((Provider) retrofitDeviceRegistrationApiProvider);
      // Same pattern again: TokenStorePushTokens becomes the PushTokenStore singleton, backed by
      // the shared TokenStore.
      this.tokenStorePushTokensProvider = new SwitchingProvider<>(singletonCImpl, 35);
      this.pushTokenStoreProvider = DoubleCheck.provider((Provider) tokenStorePushTokensProvider);
      // PushRegistrar reads the three interface-typed wrappers above, never the raw implementation
      // providers, so it gets the cached instances.
      this.pushRegistrarProvider = DoubleCheck.provider(new SwitchingProvider<PushRegistrar>(singletonCImpl, 32));
      this.toneSoundPlayerProvider = DoubleCheck.provider(new SwitchingProvider<ToneSoundPlayer>(singletonCImpl, 36));
      this.tokenStoreDeviceProvider = DoubleCheck.provider(new SwitchingProvider<TokenStoreDevice>(singletonCImpl, 38));
      // PrintQueueLoop is injected both into PrintService and into KitchenViewModel, so both work
      // against the same loop instance.
      this.printQueueLoopProvider = DoubleCheck.provider(new SwitchingProvider<PrintQueueLoop>(singletonCImpl, 37));
      // SessionLogout builds its set of user-scoped stores once, when the singleton itself is
      // first created; later calls to setOfUserScopedStore are not made by this binding.
      this.sessionLogoutProvider = DoubleCheck.provider(new SwitchingProvider<SessionLogout>(singletonCImpl, 39));
      this.rejectionReasonsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RejectionReasonsRepository>(singletonCImpl, 40));
      this.tableBillRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TableBillRepositoryImpl>(singletonCImpl, 41));
      this.tableOrderRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TableOrderRepositoryImpl>(singletonCImpl, 42));
      this.tableSessionRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TableSessionRepositoryImpl>(singletonCImpl, 43));
    }

    /**
     * StaffApp receives no member injections from this component; the method exists only to
     * satisfy the component interface.
     */
    @Override
    public void injectStaffApp(StaffApp staffApp) {
    }

    /**
     * Returns an empty set, meaning no module contributes a value for this Hilt flag, so Hilt's
     * default behaviour for fragment getContext applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call returns a fresh builder bound to this root; the caller must supply a
     * SavedStateHandleHolder before build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call returns a fresh builder; the caller must supply the Service instance before
     * build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Delegates to the private variant, which returns the instance; the public interface method
     * has a void return.
     */
    @Override
    public void injectIncomingCallReceiver(IncomingCallReceiver incomingCallReceiver) {
      injectIncomingCallReceiver2(incomingCallReceiver);
    }

    /**
     * Sets the receiver's lookup field to the singleton CallerLookup, so every receiver instance
     * that gets injected uses the same lookup and its shared notification, overlay and in-app
     * objects.
     */
    private IncomingCallReceiver injectIncomingCallReceiver2(IncomingCallReceiver instance) {
      IncomingCallReceiver_MembersInjector.injectLookup(instance, callerLookupProvider.get());
      return instance;
    }

    /**
     * One class serves every singleton binding. The id chooses which constructor or factory to
     * call, and dependencies are read from singletonCImpl at call time rather than captured at
     * creation time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction; valid ids are 0 to 43, each with a matching case below.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * The casts to T are unchecked; correctness relies on each field's declared type matching
       * the object its id's case returns.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // A new object is built on every call. Singleton behaviour comes only from the DoubleCheck
        // wrapper around this provider, not from anything in this switch.
        switch (id) {
          case 0: // ro.mirivio.staff.core.calls.CallerLookup 
          // Pulls seven dependencies; two of them, the operator gateway and the encrypted draft
          // store, are new wrapper instances created just for this CallerLookup.
          return (T) new CallerLookup(singletonCImpl.retrofitOperatorGateway(), singletonCImpl.tokenStoreProvider.get(), singletonCImpl.callerNotificationsProvider.get(), singletonCImpl.callerOverlayProvider.get(), singletonCImpl.callerInAppProvider.get(), singletonCImpl.incomingCallHandoffProvider.get(), singletonCImpl.encryptedCallDraftStore());

          case 1: // ro.mirivio.staff.core.network.ApiService 
          // ApiService is created from the cached Retrofit instance, so it inherits that
          // instance's OkHttp client and Json converter.
          return (T) NetworkModule_ApiServiceFactory.apiService(singletonCImpl.retrofitProvider.get());

          case 2: // retrofit2.Retrofit 
          // Combines the shared OkHttpClient with the shared Json configuration.
          return (T) NetworkModule_RetrofitFactory.retrofit(singletonCImpl.okHttpProvider.get(), singletonCImpl.jsonProvider.get());

          case 3: // okhttp3.OkHttpClient 
          // The client is built with the singleton AuthInterceptor, so every request through
          // Retrofit passes through that interceptor.
          return (T) NetworkModule_OkHttpFactory.okHttp(singletonCImpl.authInterceptorProvider.get());

          case 4: // ro.mirivio.staff.core.network.AuthInterceptor 
          // Shares the TokenStore and SessionEvents singletons; MainActivity receives the same
          // SessionEvents, so events this interceptor emits can reach the activity.
          return (T) new AuthInterceptor(singletonCImpl.tokenStoreProvider.get(), singletonCImpl.sessionEventsProvider.get());

          case 5: // ro.mirivio.staff.core.auth.TokenStore 
          // TokenStore is built from the application Context supplied by the module, not from any
          // activity Context.
          return (T) new TokenStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // ro.mirivio.staff.core.auth.SessionEvents 
          // No dependencies; DoubleCheck makes this the single SessionEvents instance for the
          // process's graph.
          return (T) new SessionEvents();

          case 7: // kotlinx.serialization.json.Json 
          // The Json configuration comes from NetworkModule and takes no inputs.
          return (T) NetworkModule_JsonFactory.json();

          case 8: // ro.mirivio.staff.core.calls.CallerNotifications 
          return (T) new CallerNotifications(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // ro.mirivio.staff.core.calls.CallerOverlay 
          return (T) new CallerOverlay(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // ro.mirivio.staff.core.calls.CallerInApp 
          return (T) new CallerInApp();

          case 11: // ro.mirivio.staff.core.calls.IncomingCallHandoff 
          return (T) new IncomingCallHandoff();

          case 12: // ro.mirivio.staff.features.operator.CallStore 
          // CallStore is both wrapped by EncryptedCallDraftStore and placed in the user-scoped
          // store set, and both uses refer to this one instance.
          return (T) new CallStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // ro.mirivio.staff.core.auth.AuthRepository 
          // AuthRepository and the ApiService it uses both depend on TokenStore, and both get the
          // same cached one.
          return (T) new AuthRepository(singletonCImpl.apiServiceProvider.get(), singletonCImpl.tokenStoreProvider.get());

          case 14: // ro.mirivio.staff.core.session.LastRouteStore 
          return (T) new LastRouteStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15: // ro.mirivio.staff.core.version.AppVersionGate 
          // Receives only ApiService; MainActivity is the consumer of this gate.
          return (T) new AppVersionGate(singletonCImpl.apiServiceProvider.get());

          case 16: // ro.mirivio.staff.core.printing.PrintServiceSupervisor 
          // Built from the application Context, the TokenStore and the PrinterStore; it is
          // injected into MainActivity and PrinterViewModel and listed in the user-scoped store
          // set.
          return (T) new PrintServiceSupervisor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.tokenStoreProvider.get(), singletonCImpl.printerStoreProvider.get());

          case 17: // ro.mirivio.staff.core.printing.PrinterStore 
          return (T) new PrinterStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18: // ro.mirivio.staff.core.printing.PrinterController 
          // Controller over the shared Bluetooth transport and printer store; MainActivity,
          // PrinterViewModel and PrintQueueLoop all get this same controller.
          return (T) new PrinterController(singletonCImpl.bluetoothPrinterTransportProvider.get(), singletonCImpl.printerStoreProvider.get());

          case 19: // ro.mirivio.staff.core.printing.BluetoothPrinterTransport 
          return (T) new BluetoothPrinterTransport(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // ro.mirivio.staff.feature.waiter.data.repository.WaiterRepositoryImpl 
          // Shares WaiterCache with the user-scoped store set, so the cache this repository reads
          // is the same one SessionLogout receives.
          return (T) new WaiterRepositoryImpl(singletonCImpl.apiServiceProvider.get(), singletonCImpl.waiterCacheProvider.get());

          case 21: // ro.mirivio.staff.feature.waiter.data.local.WaiterCache 
          return (T) new WaiterCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // ro.mirivio.staff.features.courier.CourierStore 
          return (T) new CourierStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // ro.mirivio.staff.core.location.AndroidOneShotLocation 
          return (T) new AndroidOneShotLocation(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // ro.mirivio.staff.core.location.HandoverPinCapture 
          // Takes the pin object from id 25, which in turn needs AndroidOneShotLocation from id
          // 23.
          return (T) new HandoverPinCapture(singletonCImpl.oneShotHandoverPinProvider.get());

          case 25: // ro.mirivio.staff.core.location.OneShotHandoverPin 
          return (T) new OneShotHandoverPin(singletonCImpl.androidOneShotLocationProvider.get());

          case 26: // ro.mirivio.staff.core.handover.HandoverQueue 
          // Takes five singletons; the location source passed here is the same
          // AndroidOneShotLocation that CourierDeliveryViewModel receives directly.
          return (T) new HandoverQueue(singletonCImpl.retrofitHandoverGatewayProvider.get(), singletonCImpl.handoverStoreProvider.get(), singletonCImpl.courierStoreProvider.get(), singletonCImpl.androidOneShotLocationProvider.get(), singletonCImpl.randomIdempotencyKeysProvider.get());

          case 27: // ro.mirivio.staff.core.handover.RetrofitHandoverGateway 
          return (T) new RetrofitHandoverGateway(singletonCImpl.apiProvider.get());

          case 28: // ro.mirivio.staff.core.handover.HandoverApi 
          // Built from the shared Retrofit, so handover requests go through the same OkHttpClient
          // and AuthInterceptor as ApiService.
          return (T) HandoverModule_Companion_ApiFactory.api(singletonCImpl.retrofitProvider.get());

          case 29: // ro.mirivio.staff.core.handover.HandoverStore 
          return (T) new HandoverStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 30: // ro.mirivio.staff.core.handover.RandomIdempotencyKeys 
          return (T) new RandomIdempotencyKeys();

          case 31: // ro.mirivio.staff.core.realtime.RealtimeClient 
          // The realtime client takes only the TokenStore; each RealtimeClientGateway wraps this
          // one instance.
          return (T) new RealtimeClient(singletonCImpl.tokenStoreProvider.get());

          case 32: // ro.mirivio.staff.core.push.PushRegistrar 
          // Reads the interface-typed DoubleCheck wrappers set up in initialize2, never the raw
          // implementation providers.
          return (T) new PushRegistrar(singletonCImpl.tokenSourceProvider.get(), singletonCImpl.deviceApiProvider.get(), singletonCImpl.pushTokenStoreProvider.get());

          case 33: // ro.mirivio.staff.core.push.FirebaseTokenSource 
          return (T) new FirebaseTokenSource();

          case 34: // ro.mirivio.staff.core.push.RetrofitDeviceRegistrationApi 
          return (T) new RetrofitDeviceRegistrationApi(singletonCImpl.apiServiceProvider.get());

          case 35: // ro.mirivio.staff.core.push.TokenStorePushTokens 
          // Adapter over TokenStore for the PushTokenStore interface, reached only through
          // pushTokenStoreProvider.
          return (T) new TokenStorePushTokens(singletonCImpl.tokenStoreProvider.get());

          case 36: // ro.mirivio.staff.core.sound.ToneSoundPlayer 
          return (T) new ToneSoundPlayer();

          case 37: // ro.mirivio.staff.core.printing.PrintQueueLoop 
          // Calls the default-dispatcher factory once, since this case runs only on the first
          // get() of a DoubleCheck-wrapped provider.
          return (T) new PrintQueueLoop(singletonCImpl.retrofitPrintQueueGateway(), singletonCImpl.printerControllerProvider.get(), singletonCImpl.tokenStoreDeviceProvider.get(), DispatcherModule_DefaultDispatcherFactory.defaultDispatcher());

          case 38: // ro.mirivio.staff.core.printing.TokenStoreDevice 
          return (T) new TokenStoreDevice(singletonCImpl.tokenStoreProvider.get());

          case 39: // ro.mirivio.staff.core.session.SessionLogout 
          // The logout object receives a PushRegistrarGateway, the TokenStore and the six
          // user-scoped stores, collected at this moment from their singleton providers.
          return (T) new SessionLogout(singletonCImpl.pushRegistrarGateway(), singletonCImpl.tokenStoreProvider.get(), singletonCImpl.setOfUserScopedStore());

          case 40: // ro.mirivio.staff.core.ui.orders.RejectionReasonsRepository 
          // The repository wraps a single rejection-reasons gateway; RejectReasonsViewModel reads
          // this repository.
          return (T) new RejectionReasonsRepository(singletonCImpl.retrofitRejectionReasonsGateway());

          case 41: // ro.mirivio.staff.feature.waiter.data.repository.TableBillRepositoryImpl 
          return (T) new TableBillRepositoryImpl(singletonCImpl.apiServiceProvider.get());

          case 42: // ro.mirivio.staff.feature.waiter.data.repository.TableOrderRepositoryImpl 
          return (T) new TableOrderRepositoryImpl(singletonCImpl.apiServiceProvider.get());

          case 43: // ro.mirivio.staff.feature.waiter.data.repository.TableSessionRepositoryImpl 
          return (T) new TableSessionRepositoryImpl(singletonCImpl.apiServiceProvider.get());

          // Reached only for an id without a case; adding a binding means both a new case here and
          // a matching id in initialize or initialize2.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the SavedStateHandleHolder required before a retained-activity component can be
   * built; it shares the root through singletonCImpl.
   */
  private static final class ActivityRetainedCBuilder implements StaffApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected at once with a NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public StaffApp_HiltComponents.ActivityRetainedC build() {
      // build() fails with an IllegalStateException if the holder was never set.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Retained-activity component; its only own binding is the ActivityRetainedLifecycle, and it is
   * the parent that every activity and view model component below refers to.
   */
  private static final class ActivityRetainedCImpl extends StaffApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Scoped to this component instance: each retained component gets its own lifecycle object,
     * cached after the first get().
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The holder is passed in for initialization, but no binding in this component reads it.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Wrapped in DoubleCheck, so repeated getActivityRetainedLifecycle() calls on one component
      // return the same lifecycle.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity builder refers to this retained component, so activities built from it share
      // its lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Created on the first call and cached afterwards by the DoubleCheck wrapper.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same switching scheme as the root's, reduced to a single id; it also carries this component
     * so that future bindings could read its fields.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Obtained from Hilt's lifecycle module factory with no inputs.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 is a wiring error.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the Service that a service component is created for; build() requires it.
   */
  private static final class ServiceCBuilder implements StaffApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public StaffApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // The service is checked but not kept by the component, because no binding here needs it.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service-level component; its only work is member injection of the app's two services from root
   * singletons.
   */
  private static final class ServiceCImpl extends StaffApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Public form required by the component interface; it forwards to the variant that returns the
     * instance.
     */
    @Override
    public void injectPrintService(PrintService printService) {
      injectPrintService2(printService);
    }

    @Override
    public void injectStaffFcmService(StaffFcmService staffFcmService) {
      injectStaffFcmService2(staffFcmService);
    }

    private PrintService injectPrintService2(PrintService instance) {
      // The print service gets the singleton PrintQueueLoop, the same loop KitchenViewModel
      // receives, so both act on one queue.
      PrintService_MembersInjector.injectQueue(instance, singletonCImpl.printQueueLoopProvider.get());
      return instance;
    }

    private StaffFcmService injectStaffFcmService2(StaffFcmService instance) {
      // The messaging service gets the shared PushRegistrar and TokenStore; registrar state stays
      // consistent with what login and logout see through PushRegistrarGateway.
      StaffFcmService_MembersInjector.injectRegistrar(instance, singletonCImpl.pushRegistrarProvider.get());
      StaffFcmService_MembersInjector.injectTokenStore(instance, singletonCImpl.tokenStoreProvider.get());
      return instance;
    }
  }

  /**
   * Collects the Activity for an activity component; it links to the root and to the retained
   * component it was created from.
   */
  private static final class ActivityCBuilder implements StaffApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public StaffApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Fails with an IllegalStateException if activity() was never called.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Activity-level component: injects MainActivity from root singletons and supplies the view
   * model factory, keys and child builders for fragments and views.
   */
  private static final class ActivityCImpl extends StaffApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds a new factory on each call from the current key map and a fresh ViewModelCBuilder
     * tied to this activity's retained component, so view models created through it share that
     * retained parent.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Returns the set of view model classes this graph can create, keyed lazily by class name.
     * Each value comes from that view model's KeyModule.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Holds 26 entries, matching the size hint and the 26 providers in ViewModelCImpl. A view
      // model added there also needs an entry here, or the factory will not treat it as
      // injectable.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(26).put(LazyClassKeyProvider.ro_mirivio_staff_features_account_AccountViewModel, AccountViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_bootstrap_BootstrapViewModel, BootstrapViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_courier_CourierCashViewModel, CourierCashViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_courier_CourierDeliveryViewModel, CourierDeliveryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_courier_CourierHandoverViewModel, CourierHandoverViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_courier_CourierUndeliveredViewModel, CourierUndeliveredViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_courier_CourierViewModel, CourierViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_kitchen_KitchenViewModel, KitchenViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_login_LoginViewModel, LoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_core_session_LogoutViewModel, LogoutViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_operator_OperatorOrdersViewModel, OperatorOrdersViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_operator_OperatorViewModel, OperatorViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_owner_OwnerAttentionViewModel, OwnerAttentionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_owner_OwnerDeliveriesViewModel, OwnerDeliveriesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_owner_OwnerHomeViewModel, OwnerHomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_owner_OwnerOpsViewModel, OwnerOpsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_owner_OwnerPeakViewModel, OwnerPeakViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_owner_OwnerSalesViewModel, OwnerSalesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_owner_OwnerZonesViewModel, OwnerZonesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_features_printer_PrinterViewModel, PrinterViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_core_ui_orders_RejectReasonsViewModel, RejectReasonsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_core_session_ShellViewModel, ShellViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_feature_waiter_presentation_TableBillViewModel, TableBillViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_feature_waiter_presentation_TableOrderViewModel, TableOrderViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_feature_waiter_presentation_TableSessionViewModel, TableSessionViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.ro_mirivio_staff_feature_waiter_presentation_WaiterViewModel, WaiterViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call returns a fresh builder; the caller must supply both a SavedStateHandle and a
      // ViewModelLifecycle.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components keep references to this activity component, so they can reuse its view
      // model factory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // View components carry the same three parents, so a view has the same access as its
      // activity.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Sets eight fields, all from root singletons, so the activity shares its auth, session
     * events, route store, version gate, call handoff, in-app caller, print supervisor and printer
     * controller with the rest of the app.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      // AuthRepository here is the same instance LoginViewModel receives.
      MainActivity_MembersInjector.injectAuth(instance, singletonCImpl.authRepositoryProvider.get());
      MainActivity_MembersInjector.injectSessionEvents(instance, singletonCImpl.sessionEventsProvider.get());
      MainActivity_MembersInjector.injectLastRoute(instance, singletonCImpl.lastRouteStoreProvider.get());
      MainActivity_MembersInjector.injectVersionGate(instance, singletonCImpl.appVersionGateProvider.get());
      MainActivity_MembersInjector.injectCallHandoff(instance, singletonCImpl.incomingCallHandoffProvider.get());
      MainActivity_MembersInjector.injectCallerInApp(instance, singletonCImpl.callerInAppProvider.get());
      // The PrintServiceSupervisor given to the activity is also in the user-scoped store set, so
      // logout acts on the same supervisor the activity holds.
      MainActivity_MembersInjector.injectPrintService(instance, singletonCImpl.printServiceSupervisorProvider.get());
      MainActivity_MembersInjector.injectPrinter(instance, singletonCImpl.printerControllerProvider.get());
      return instance;
    }

    /**
     * Key names for LazyClassKeyMap, which looks up a Class by its name. Each string must equal
     * the fully qualified name of its view model, and renaming or moving a view model without
     * updating its string leaves that key unmatched.
     */
    private static final class LazyClassKeyProvider {
      /**
       * Plain static strings rather than Class literals, so building the key map does not need to
       * load every view model class.
       */
      static String ro_mirivio_staff_features_courier_CourierCashViewModel = "ro.mirivio.staff.features.courier.CourierCashViewModel";

      static String ro_mirivio_staff_features_printer_PrinterViewModel = "ro.mirivio.staff.features.printer.PrinterViewModel";

      static String ro_mirivio_staff_core_session_ShellViewModel = "ro.mirivio.staff.core.session.ShellViewModel";

      static String ro_mirivio_staff_feature_waiter_presentation_TableSessionViewModel = "ro.mirivio.staff.feature.waiter.presentation.TableSessionViewModel";

      static String ro_mirivio_staff_features_login_LoginViewModel = "ro.mirivio.staff.features.login.LoginViewModel";

      static String ro_mirivio_staff_feature_waiter_presentation_WaiterViewModel = "ro.mirivio.staff.feature.waiter.presentation.WaiterViewModel";

      static String ro_mirivio_staff_feature_waiter_presentation_TableBillViewModel = "ro.mirivio.staff.feature.waiter.presentation.TableBillViewModel";

      static String ro_mirivio_staff_features_owner_OwnerDeliveriesViewModel = "ro.mirivio.staff.features.owner.OwnerDeliveriesViewModel";

      static String ro_mirivio_staff_core_session_LogoutViewModel = "ro.mirivio.staff.core.session.LogoutViewModel";

      static String ro_mirivio_staff_core_ui_orders_RejectReasonsViewModel = "ro.mirivio.staff.core.ui.orders.RejectReasonsViewModel";

      static String ro_mirivio_staff_features_account_AccountViewModel = "ro.mirivio.staff.features.account.AccountViewModel";

      static String ro_mirivio_staff_features_owner_OwnerPeakViewModel = "ro.mirivio.staff.features.owner.OwnerPeakViewModel";

      static String ro_mirivio_staff_features_owner_OwnerOpsViewModel = "ro.mirivio.staff.features.owner.OwnerOpsViewModel";

      static String ro_mirivio_staff_features_courier_CourierDeliveryViewModel = "ro.mirivio.staff.features.courier.CourierDeliveryViewModel";

      static String ro_mirivio_staff_features_owner_OwnerAttentionViewModel = "ro.mirivio.staff.features.owner.OwnerAttentionViewModel";

      static String ro_mirivio_staff_features_owner_OwnerSalesViewModel = "ro.mirivio.staff.features.owner.OwnerSalesViewModel";

      static String ro_mirivio_staff_features_courier_CourierUndeliveredViewModel = "ro.mirivio.staff.features.courier.CourierUndeliveredViewModel";

      static String ro_mirivio_staff_features_courier_CourierHandoverViewModel = "ro.mirivio.staff.features.courier.CourierHandoverViewModel";

      static String ro_mirivio_staff_features_operator_OperatorOrdersViewModel = "ro.mirivio.staff.features.operator.OperatorOrdersViewModel";

      static String ro_mirivio_staff_features_kitchen_KitchenViewModel = "ro.mirivio.staff.features.kitchen.KitchenViewModel";

      static String ro_mirivio_staff_feature_waiter_presentation_TableOrderViewModel = "ro.mirivio.staff.feature.waiter.presentation.TableOrderViewModel";

      static String ro_mirivio_staff_features_operator_OperatorViewModel = "ro.mirivio.staff.features.operator.OperatorViewModel";

      static String ro_mirivio_staff_features_bootstrap_BootstrapViewModel = "ro.mirivio.staff.features.bootstrap.BootstrapViewModel";

      static String ro_mirivio_staff_features_owner_OwnerZonesViewModel = "ro.mirivio.staff.features.owner.OwnerZonesViewModel";

      static String ro_mirivio_staff_features_courier_CourierViewModel = "ro.mirivio.staff.features.courier.CourierViewModel";

      static String ro_mirivio_staff_features_owner_OwnerHomeViewModel = "ro.mirivio.staff.features.owner.OwnerHomeViewModel";

      /**
       * The typed fields are never assigned or read. Marked with KeepFieldType, they tie each
       * string key to its class so build tooling keeps those class names in step with the strings
       * above.
       */
      @KeepFieldType
      CourierCashViewModel ro_mirivio_staff_features_courier_CourierCashViewModel2;

      @KeepFieldType
      PrinterViewModel ro_mirivio_staff_features_printer_PrinterViewModel2;

      @KeepFieldType
      ShellViewModel ro_mirivio_staff_core_session_ShellViewModel2;

      @KeepFieldType
      TableSessionViewModel ro_mirivio_staff_feature_waiter_presentation_TableSessionViewModel2;

      @KeepFieldType
      LoginViewModel ro_mirivio_staff_features_login_LoginViewModel2;

      @KeepFieldType
      WaiterViewModel ro_mirivio_staff_feature_waiter_presentation_WaiterViewModel2;

      @KeepFieldType
      TableBillViewModel ro_mirivio_staff_feature_waiter_presentation_TableBillViewModel2;

      @KeepFieldType
      OwnerDeliveriesViewModel ro_mirivio_staff_features_owner_OwnerDeliveriesViewModel2;

      @KeepFieldType
      LogoutViewModel ro_mirivio_staff_core_session_LogoutViewModel2;

      @KeepFieldType
      RejectReasonsViewModel ro_mirivio_staff_core_ui_orders_RejectReasonsViewModel2;

      @KeepFieldType
      AccountViewModel ro_mirivio_staff_features_account_AccountViewModel2;

      @KeepFieldType
      OwnerPeakViewModel ro_mirivio_staff_features_owner_OwnerPeakViewModel2;

      @KeepFieldType
      OwnerOpsViewModel ro_mirivio_staff_features_owner_OwnerOpsViewModel2;

      @KeepFieldType
      CourierDeliveryViewModel ro_mirivio_staff_features_courier_CourierDeliveryViewModel2;

      @KeepFieldType
      OwnerAttentionViewModel ro_mirivio_staff_features_owner_OwnerAttentionViewModel2;

      @KeepFieldType
      OwnerSalesViewModel ro_mirivio_staff_features_owner_OwnerSalesViewModel2;

      @KeepFieldType
      CourierUndeliveredViewModel ro_mirivio_staff_features_courier_CourierUndeliveredViewModel2;

      @KeepFieldType
      CourierHandoverViewModel ro_mirivio_staff_features_courier_CourierHandoverViewModel2;

      @KeepFieldType
      OperatorOrdersViewModel ro_mirivio_staff_features_operator_OperatorOrdersViewModel2;

      @KeepFieldType
      KitchenViewModel ro_mirivio_staff_features_kitchen_KitchenViewModel2;

      @KeepFieldType
      TableOrderViewModel ro_mirivio_staff_feature_waiter_presentation_TableOrderViewModel2;

      @KeepFieldType
      OperatorViewModel ro_mirivio_staff_features_operator_OperatorViewModel2;

      @KeepFieldType
      BootstrapViewModel ro_mirivio_staff_features_bootstrap_BootstrapViewModel2;

      @KeepFieldType
      OwnerZonesViewModel ro_mirivio_staff_features_owner_OwnerZonesViewModel2;

      @KeepFieldType
      CourierViewModel ro_mirivio_staff_features_courier_CourierViewModel2;

      @KeepFieldType
      OwnerHomeViewModel ro_mirivio_staff_features_owner_OwnerHomeViewModel2;
    }
  }

  /**
   * Collects the Fragment for a fragment component, carrying the root, retained and activity
   * components down to it.
   */
  private static final class FragmentCBuilder implements StaffApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public StaffApp_HiltComponents.FragmentC build() {
      // Throws an IllegalStateException if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Fragment-level component; it adds no bindings of its own and reuses the activity's view model
   * factory.
   */
  private static final class FragmentCImpl extends StaffApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so a fragment resolves view models through the same key map and
      // retained parent as its host activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes all four parents along, so views inside a fragment can reach fragment, activity and
      // root state.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Collects the View for a view-with-fragment component; build() requires it.
   */
  private static final class ViewWithFragmentCBuilder implements StaffApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public StaffApp_HiltComponents.ViewWithFragmentC build() {
      // Fails with an IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Holds its four parents and adds no bindings; the View passed in is not stored.
   */
  private static final class ViewWithFragmentCImpl extends StaffApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Collects the View for a plain view component attached to an activity; build() requires it.
   */
  private static final class ViewCBuilder implements StaffApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public StaffApp_HiltComponents.ViewC build() {
      // Fails with an IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * View component with no bindings of its own; it keeps the three parents only.
   */
  private static final class ViewCImpl extends StaffApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Collects the two required inputs for a view model component; the activity passes it to the
   * default factory, which supplies both values.
   */
  private static final class ViewModelCBuilder implements StaffApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Rejects a null handle; the handle becomes the one given to every view model built by the
     * resulting component.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public StaffApp_HiltComponents.ViewModelC build() {
      // Both required inputs are checked in turn; a missing SavedStateHandle is reported before a
      // missing lifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * View-model component: builds view models from root singletons and this component's
   * SavedStateHandle, with one provider per view model class.
   */
  private static final class ViewModelCImpl extends StaffApp_HiltComponents.ViewModelC {
    /**
     * Shared by the four view models whose constructors take a SavedStateHandle; it is read at
     * get() time from this field.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These providers are not wrapped in DoubleCheck, so each get() constructs a new view model;
     * nothing in this component caches view models.
     */
    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<BootstrapViewModel> bootstrapViewModelProvider;

    private Provider<CourierCashViewModel> courierCashViewModelProvider;

    private Provider<CourierDeliveryViewModel> courierDeliveryViewModelProvider;

    private Provider<CourierHandoverViewModel> courierHandoverViewModelProvider;

    private Provider<CourierUndeliveredViewModel> courierUndeliveredViewModelProvider;

    private Provider<CourierViewModel> courierViewModelProvider;

    private Provider<KitchenViewModel> kitchenViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<LogoutViewModel> logoutViewModelProvider;

    private Provider<OperatorOrdersViewModel> operatorOrdersViewModelProvider;

    private Provider<OperatorViewModel> operatorViewModelProvider;

    private Provider<OwnerAttentionViewModel> ownerAttentionViewModelProvider;

    private Provider<OwnerDeliveriesViewModel> ownerDeliveriesViewModelProvider;

    private Provider<OwnerHomeViewModel> ownerHomeViewModelProvider;

    private Provider<OwnerOpsViewModel> ownerOpsViewModelProvider;

    private Provider<OwnerPeakViewModel> ownerPeakViewModelProvider;

    private Provider<OwnerSalesViewModel> ownerSalesViewModelProvider;

    private Provider<OwnerZonesViewModel> ownerZonesViewModelProvider;

    private Provider<PrinterViewModel> printerViewModelProvider;

    private Provider<RejectReasonsViewModel> rejectReasonsViewModelProvider;

    private Provider<ShellViewModel> shellViewModelProvider;

    private Provider<TableBillViewModel> tableBillViewModelProvider;

    private Provider<TableOrderViewModel> tableOrderViewModelProvider;

    private Provider<TableSessionViewModel> tableSessionViewModelProvider;

    private Provider<WaiterViewModel> waiterViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // Both initializers run before the constructor returns, and getHiltViewModelMap depends on
      // all 26 fields being assigned by then.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Ids 0 to 24 are assigned here, in the same alphabetical order as the map entries; ids only
     * need to match the switch cases.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.accountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.bootstrapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.courierCashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.courierDeliveryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.courierHandoverViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.courierUndeliveredViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.courierViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.kitchenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.logoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.operatorOrdersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.operatorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.ownerAttentionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.ownerDeliveriesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.ownerHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.ownerOpsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.ownerPeakViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.ownerSalesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.ownerZonesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.printerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.rejectReasonsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.shellViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.tableBillViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.tableOrderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.tableSessionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Id 25 is the last one and matches the final case in SwitchingProvider.
      this.waiterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
    }

    /**
     * Maps each view model class, through its name string, to its provider, so the factory can
     * look up a provider and call get() for each view model it creates.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Each put passes a raw Provider cast so the typed providers fit the map's
      // Provider<ViewModel> value type. Sized for 26 entries, equal to the 26 puts and to the keys
      // in ActivityCImpl.getViewModelKeys.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(26).put(LazyClassKeyProvider.ro_mirivio_staff_features_account_AccountViewModel, ((Provider) accountViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_bootstrap_BootstrapViewModel, ((Provider) bootstrapViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_courier_CourierCashViewModel, ((Provider) courierCashViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_courier_CourierDeliveryViewModel, ((Provider) courierDeliveryViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_courier_CourierHandoverViewModel, ((Provider) courierHandoverViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_courier_CourierUndeliveredViewModel, ((Provider) courierUndeliveredViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_courier_CourierViewModel, ((Provider) courierViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_kitchen_KitchenViewModel, ((Provider) kitchenViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_login_LoginViewModel, ((Provider) loginViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_core_session_LogoutViewModel, ((Provider) logoutViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_operator_OperatorOrdersViewModel, ((Provider) operatorOrdersViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_operator_OperatorViewModel, ((Provider) operatorViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_owner_OwnerAttentionViewModel, ((Provider) ownerAttentionViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_owner_OwnerDeliveriesViewModel, ((Provider) ownerDeliveriesViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_owner_OwnerHomeViewModel, ((Provider) ownerHomeViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_owner_OwnerOpsViewModel, ((Provider) ownerOpsViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_owner_OwnerPeakViewModel, ((Provider) ownerPeakViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_owner_OwnerSalesViewModel, ((Provider) ownerSalesViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_owner_OwnerZonesViewModel, ((Provider) ownerZonesViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_features_printer_PrinterViewModel, ((Provider) printerViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_core_ui_orders_RejectReasonsViewModel, ((Provider) rejectReasonsViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_core_session_ShellViewModel, ((Provider) shellViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_feature_waiter_presentation_TableBillViewModel, ((Provider) tableBillViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_feature_waiter_presentation_TableOrderViewModel, ((Provider) tableOrderViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_feature_waiter_presentation_TableSessionViewModel, ((Provider) tableSessionViewModelProvider)).put(LazyClassKeyProvider.ro_mirivio_staff_feature_waiter_presentation_WaiterViewModel, ((Provider) waiterViewModelProvider)).build());
    }

    /**
     * Empty because no view model in this graph is built through assisted injection.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * Switching provider for view models; it reads singletons from the root and the
     * SavedStateHandle from this view model component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case creates a new view model; any unscoped gateway helper it calls also yields a
        // new gateway object.
        switch (id) {
          case 0: // ro.mirivio.staff.features.account.AccountViewModel 
          // Combines the singleton waiter repository with a fresh session gateway.
          return (T) new AccountViewModel(singletonCImpl.waiterRepositoryImplProvider.get(), singletonCImpl.retrofitSessionGateway());

          case 1: // ro.mirivio.staff.features.bootstrap.BootstrapViewModel 
          return (T) new BootstrapViewModel(singletonCImpl.retrofitSessionGateway(), singletonCImpl.lastRouteStoreProvider.get());

          case 2: // ro.mirivio.staff.features.courier.CourierCashViewModel 
          return (T) new CourierCashViewModel(singletonCImpl.retrofitCourierCashGateway(), singletonCImpl.courierStoreProvider.get());

          case 3: // ro.mirivio.staff.features.courier.CourierDeliveryViewModel 
          // Receives the component's SavedStateHandle plus shared courier store, location source
          // and pin capture, so two such view models share location and pin state but keep
          // separate handles.
          return (T) new CourierDeliveryViewModel(singletonCImpl.retrofitCourierGateway(), singletonCImpl.courierStoreProvider.get(), singletonCImpl.androidOneShotLocationProvider.get(), singletonCImpl.handoverPinCaptureProvider.get(), viewModelCImpl.savedStateHandle);

          case 4: // ro.mirivio.staff.features.courier.CourierHandoverViewModel 
          // The handover queue is a singleton, so work enqueued from this screen is seen by
          // CourierViewModel and CourierUndeliveredViewModel.
          return (T) new CourierHandoverViewModel(singletonCImpl.retrofitCourierGateway(), singletonCImpl.handoverQueueProvider.get(), singletonCImpl.handoverPinCaptureProvider.get(), viewModelCImpl.savedStateHandle);

          case 5: // ro.mirivio.staff.features.courier.CourierUndeliveredViewModel 
          return (T) new CourierUndeliveredViewModel(singletonCImpl.retrofitCourierGateway(), singletonCImpl.handoverQueueProvider.get(), viewModelCImpl.savedStateHandle);

          case 6: // ro.mirivio.staff.features.courier.CourierViewModel 
          // Has the most inputs among the courier view models: three unscoped gateways, the tone
          // player, the shared handover queue and the pin capture.
          return (T) new CourierViewModel(singletonCImpl.retrofitCourierGateway(), singletonCImpl.realtimeClientGateway(), singletonCImpl.pushRegistrarGateway(), singletonCImpl.toneSoundPlayerProvider.get(), singletonCImpl.handoverQueueProvider.get(), singletonCImpl.handoverPinCaptureProvider.get());

          case 7: // ro.mirivio.staff.features.kitchen.KitchenViewModel 
          // Receives the same PrintQueueLoop singleton that PrintService is injected with.
          return (T) new KitchenViewModel(singletonCImpl.retrofitKitchenGateway(), singletonCImpl.realtimeClientGateway(), singletonCImpl.pushRegistrarGateway(), singletonCImpl.toneSoundPlayerProvider.get(), singletonCImpl.printQueueLoopProvider.get());

          case 8: // ro.mirivio.staff.features.login.LoginViewModel 
          return (T) new LoginViewModel(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.pushRegistrarGateway());

          case 9: // ro.mirivio.staff.core.session.LogoutViewModel 
          // Delegates logout to the SessionLogout singleton, which holds the six user-scoped
          // stores.
          return (T) new LogoutViewModel(singletonCImpl.sessionLogoutProvider.get());

          case 10: // ro.mirivio.staff.features.operator.OperatorOrdersViewModel 
          return (T) new OperatorOrdersViewModel(singletonCImpl.retrofitOperatorOrdersGateway());

          case 11: // ro.mirivio.staff.features.operator.OperatorViewModel 
          // Gets its own operator gateway and draft store wrapper, but the call handoff and in-app
          // caller are the same ones CallerLookup and MainActivity hold.
          return (T) new OperatorViewModel(singletonCImpl.retrofitOperatorGateway(), singletonCImpl.encryptedCallDraftStore(), singletonCImpl.pushRegistrarGateway(), singletonCImpl.incomingCallHandoffProvider.get(), singletonCImpl.callerInAppProvider.get());

          case 12: // ro.mirivio.staff.features.owner.OwnerAttentionViewModel 
          return (T) new OwnerAttentionViewModel(singletonCImpl.retrofitOwnerGateway());

          case 13: // ro.mirivio.staff.features.owner.OwnerDeliveriesViewModel 
          return (T) new OwnerDeliveriesViewModel(singletonCImpl.retrofitOwnerGateway());

          case 14: // ro.mirivio.staff.features.owner.OwnerHomeViewModel 
          return (T) new OwnerHomeViewModel(singletonCImpl.retrofitOwnerGateway());

          case 15: // ro.mirivio.staff.features.owner.OwnerOpsViewModel 
          return (T) new OwnerOpsViewModel(singletonCImpl.retrofitOwnerGateway());

          case 16: // ro.mirivio.staff.features.owner.OwnerPeakViewModel 
          return (T) new OwnerPeakViewModel(singletonCImpl.retrofitOwnerGateway());

          case 17: // ro.mirivio.staff.features.owner.OwnerSalesViewModel 
          return (T) new OwnerSalesViewModel(singletonCImpl.retrofitOwnerGateway());

          case 18: // ro.mirivio.staff.features.owner.OwnerZonesViewModel 
          return (T) new OwnerZonesViewModel(singletonCImpl.retrofitOwnerGateway());

          case 19: // ro.mirivio.staff.features.printer.PrinterViewModel 
          // Shares the printer controller and print supervisor with MainActivity.
          return (T) new PrinterViewModel(singletonCImpl.printerControllerProvider.get(), singletonCImpl.printServiceSupervisorProvider.get());

          case 20: // ro.mirivio.staff.core.ui.orders.RejectReasonsViewModel 
          return (T) new RejectReasonsViewModel(singletonCImpl.rejectionReasonsRepositoryProvider.get());

          case 21: // ro.mirivio.staff.core.session.ShellViewModel 
          return (T) new ShellViewModel(singletonCImpl.retrofitSessionGateway());

          case 22: // ro.mirivio.staff.feature.waiter.presentation.TableBillViewModel 
          return (T) new TableBillViewModel(singletonCImpl.tableBillRepositoryImplProvider.get());

          case 23: // ro.mirivio.staff.feature.waiter.presentation.TableOrderViewModel 
          return (T) new TableOrderViewModel(singletonCImpl.tableOrderRepositoryImplProvider.get(), singletonCImpl.realtimeClientGateway());

          case 24: // ro.mirivio.staff.feature.waiter.presentation.TableSessionViewModel 
          // The last of the four view models fed the component's SavedStateHandle; it also shares
          // LastRouteStore with BootstrapViewModel and WaiterViewModel.
          return (T) new TableSessionViewModel(singletonCImpl.tableSessionRepositoryImplProvider.get(), singletonCImpl.lastRouteStoreProvider.get(), viewModelCImpl.savedStateHandle);

          case 25: // ro.mirivio.staff.feature.waiter.presentation.WaiterViewModel 
          // Shares the table session repository with TableSessionViewModel and the waiter
          // repository with AccountViewModel.
          return (T) new WaiterViewModel(singletonCImpl.waiterRepositoryImplProvider.get(), singletonCImpl.tableSessionRepositoryImplProvider.get(), singletonCImpl.pushRegistrarGateway(), singletonCImpl.lastRouteStoreProvider.get());

          // Any id outside 0 to 25 means a provider was created without a matching case.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Same name strings as the activity component's copy. The two copies are separate and must be
     * kept equal, because keys in both maps must refer to the same classes.
     */
    private static final class LazyClassKeyProvider {
      static String ro_mirivio_staff_features_courier_CourierCashViewModel = "ro.mirivio.staff.features.courier.CourierCashViewModel";

      static String ro_mirivio_staff_features_printer_PrinterViewModel = "ro.mirivio.staff.features.printer.PrinterViewModel";

      static String ro_mirivio_staff_core_session_ShellViewModel = "ro.mirivio.staff.core.session.ShellViewModel";

      static String ro_mirivio_staff_feature_waiter_presentation_TableSessionViewModel = "ro.mirivio.staff.feature.waiter.presentation.TableSessionViewModel";

      static String ro_mirivio_staff_features_login_LoginViewModel = "ro.mirivio.staff.features.login.LoginViewModel";

      static String ro_mirivio_staff_feature_waiter_presentation_WaiterViewModel = "ro.mirivio.staff.feature.waiter.presentation.WaiterViewModel";

      static String ro_mirivio_staff_feature_waiter_presentation_TableBillViewModel = "ro.mirivio.staff.feature.waiter.presentation.TableBillViewModel";

      static String ro_mirivio_staff_features_owner_OwnerDeliveriesViewModel = "ro.mirivio.staff.features.owner.OwnerDeliveriesViewModel";

      static String ro_mirivio_staff_core_session_LogoutViewModel = "ro.mirivio.staff.core.session.LogoutViewModel";

      static String ro_mirivio_staff_core_ui_orders_RejectReasonsViewModel = "ro.mirivio.staff.core.ui.orders.RejectReasonsViewModel";

      static String ro_mirivio_staff_features_account_AccountViewModel = "ro.mirivio.staff.features.account.AccountViewModel";

      static String ro_mirivio_staff_features_owner_OwnerPeakViewModel = "ro.mirivio.staff.features.owner.OwnerPeakViewModel";

      static String ro_mirivio_staff_features_owner_OwnerOpsViewModel = "ro.mirivio.staff.features.owner.OwnerOpsViewModel";

      static String ro_mirivio_staff_features_courier_CourierDeliveryViewModel = "ro.mirivio.staff.features.courier.CourierDeliveryViewModel";

      static String ro_mirivio_staff_features_owner_OwnerAttentionViewModel = "ro.mirivio.staff.features.owner.OwnerAttentionViewModel";

      static String ro_mirivio_staff_features_owner_OwnerSalesViewModel = "ro.mirivio.staff.features.owner.OwnerSalesViewModel";

      static String ro_mirivio_staff_features_courier_CourierUndeliveredViewModel = "ro.mirivio.staff.features.courier.CourierUndeliveredViewModel";

      static String ro_mirivio_staff_features_courier_CourierHandoverViewModel = "ro.mirivio.staff.features.courier.CourierHandoverViewModel";

      static String ro_mirivio_staff_features_operator_OperatorOrdersViewModel = "ro.mirivio.staff.features.operator.OperatorOrdersViewModel";

      static String ro_mirivio_staff_features_kitchen_KitchenViewModel = "ro.mirivio.staff.features.kitchen.KitchenViewModel";

      static String ro_mirivio_staff_feature_waiter_presentation_TableOrderViewModel = "ro.mirivio.staff.feature.waiter.presentation.TableOrderViewModel";

      static String ro_mirivio_staff_features_operator_OperatorViewModel = "ro.mirivio.staff.features.operator.OperatorViewModel";

      static String ro_mirivio_staff_features_bootstrap_BootstrapViewModel = "ro.mirivio.staff.features.bootstrap.BootstrapViewModel";

      static String ro_mirivio_staff_features_owner_OwnerZonesViewModel = "ro.mirivio.staff.features.owner.OwnerZonesViewModel";

      static String ro_mirivio_staff_features_courier_CourierViewModel = "ro.mirivio.staff.features.courier.CourierViewModel";

      static String ro_mirivio_staff_features_owner_OwnerHomeViewModel = "ro.mirivio.staff.features.owner.OwnerHomeViewModel";

      /**
       * Unused typed fields paired with the strings above and marked KeepFieldType, so tooling
       * keeps these view model class names matching their string keys.
       */
      @KeepFieldType
      CourierCashViewModel ro_mirivio_staff_features_courier_CourierCashViewModel2;

      @KeepFieldType
      PrinterViewModel ro_mirivio_staff_features_printer_PrinterViewModel2;

      @KeepFieldType
      ShellViewModel ro_mirivio_staff_core_session_ShellViewModel2;

      @KeepFieldType
      TableSessionViewModel ro_mirivio_staff_feature_waiter_presentation_TableSessionViewModel2;

      @KeepFieldType
      LoginViewModel ro_mirivio_staff_features_login_LoginViewModel2;

      @KeepFieldType
      WaiterViewModel ro_mirivio_staff_feature_waiter_presentation_WaiterViewModel2;

      @KeepFieldType
      TableBillViewModel ro_mirivio_staff_feature_waiter_presentation_TableBillViewModel2;

      @KeepFieldType
      OwnerDeliveriesViewModel ro_mirivio_staff_features_owner_OwnerDeliveriesViewModel2;

      @KeepFieldType
      LogoutViewModel ro_mirivio_staff_core_session_LogoutViewModel2;

      @KeepFieldType
      RejectReasonsViewModel ro_mirivio_staff_core_ui_orders_RejectReasonsViewModel2;

      @KeepFieldType
      AccountViewModel ro_mirivio_staff_features_account_AccountViewModel2;

      @KeepFieldType
      OwnerPeakViewModel ro_mirivio_staff_features_owner_OwnerPeakViewModel2;

      @KeepFieldType
      OwnerOpsViewModel ro_mirivio_staff_features_owner_OwnerOpsViewModel2;

      @KeepFieldType
      CourierDeliveryViewModel ro_mirivio_staff_features_courier_CourierDeliveryViewModel2;

      @KeepFieldType
      OwnerAttentionViewModel ro_mirivio_staff_features_owner_OwnerAttentionViewModel2;

      @KeepFieldType
      OwnerSalesViewModel ro_mirivio_staff_features_owner_OwnerSalesViewModel2;

      @KeepFieldType
      CourierUndeliveredViewModel ro_mirivio_staff_features_courier_CourierUndeliveredViewModel2;

      @KeepFieldType
      CourierHandoverViewModel ro_mirivio_staff_features_courier_CourierHandoverViewModel2;

      @KeepFieldType
      OperatorOrdersViewModel ro_mirivio_staff_features_operator_OperatorOrdersViewModel2;

      @KeepFieldType
      KitchenViewModel ro_mirivio_staff_features_kitchen_KitchenViewModel2;

      @KeepFieldType
      TableOrderViewModel ro_mirivio_staff_feature_waiter_presentation_TableOrderViewModel2;

      @KeepFieldType
      OperatorViewModel ro_mirivio_staff_features_operator_OperatorViewModel2;

      @KeepFieldType
      BootstrapViewModel ro_mirivio_staff_features_bootstrap_BootstrapViewModel2;

      @KeepFieldType
      OwnerZonesViewModel ro_mirivio_staff_features_owner_OwnerZonesViewModel2;

      @KeepFieldType
      CourierViewModel ro_mirivio_staff_features_courier_CourierViewModel2;

      @KeepFieldType
      OwnerHomeViewModel ro_mirivio_staff_features_owner_OwnerHomeViewModel2;
    }
  }
}
