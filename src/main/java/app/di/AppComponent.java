/*
 * Builds two objects on demand from a parent SingletonComponent, and also holds a child
 * RepositoryComponent. Both factory methods get the Application by passing the parent's
 * AppContextModule to ApplicationProvider. provideController also takes the value of the parent's
 * service provider. No result is kept here, so each call returns a new instance that is not shared
 * with earlier callers.
 */
package app.di;

import app.cache2.ProviderViewModel;

import app.cards.CardInjector;
import app.cards.CardListInjector;

import app.filters.ApplicationProvider;

import app.generated.GeneratedComponentMarker;

import app.notifications.Notifier;

import app.pages.PageInjector;

import app.panels.ActionPanelInjector;
import app.panels.InfoPanelInjector;
import app.panels.StatusPanelInjector;
import app.panels.SummaryPanelInjector;

import app.panes.PaneInjector;

import app.popups.PopupInjector;

import app.screens.DetailScreenInjector;
import app.screens.EditScreenInjector;
import app.screens.HomeScreenInjector;
import app.screens.ListScreenInjector;

import app.sheets.SheetInjector;

import app.tabs.TabInjector;

import app.views.ViewInjector;

import app.widgets.ButtonWidgetInjector;
import app.widgets.ChartWidgetInjector;
import app.widgets.LabelWidgetInjector;
import app.widgets.ListWidgetInjector;

import analytics.AnalyticsViewModel;

import android.app.Application;

public final class AppComponent implements GeneratedComponentMarker, HomeScreenInjector, ListScreenInjector, DetailScreenInjector, EditScreenInjector, StatusPanelInjector, InfoPanelInjector, ActionPanelInjector, SummaryPanelInjector, PopupInjector, SheetInjector, CardInjector,
        CardListInjector, TabInjector, PageInjector, PaneInjector, ViewInjector, ButtonWidgetInjector, LabelWidgetInjector, ChartWidgetInjector, ListWidgetInjector {
   public final RepositoryComponent child;
   public final SingletonComponent parent;

   public AppComponent(SingletonComponent parent, RepositoryComponent child) {
      this.parent = parent;
      this.child = child;
   }

   public final ProviderViewModel provideController() {
      // The parent's fields are read directly, so that SingletonComponent must be fully built
      // before either method is called.
      SingletonComponent component = this.parent;
      Application application = ApplicationProvider.provideApplication(component.module);
      // service is the parent's provider built with SwitchingProvider id 0. If it yields anything
      // other than an AnalyticsViewModel.Factory, this cast throws ClassCastException.
      return new ProviderViewModel((AnalyticsViewModel.Factory)component.service.get(), application);
   }

   /**
    * Needs only the Application, so a new Notifier is created per call without using the service
    * provider.
    */
   public final Notifier provideNotifier() {
      return new Notifier(ApplicationProvider.provideApplication(this.parent.module));
   }
}
