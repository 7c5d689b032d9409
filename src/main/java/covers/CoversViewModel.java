/*
 * Immutable screen state for covers: the cover list, the last load result and the image factory
 * used to build each cover's view model. render passes the state to a renderer unless the result
 * is Loading. observe subscribes an adapter that turns each delivered cover list into
 * DefaultCoverViewModel items for a sink. withResult gives a copy with a new result, and equality
 * covers all three fields, so copies with the same parts are equal.
 */
package covers;

import kotlin.jvm.internal.Intrinsics;

import app.cover.Cover;
import app.cover.CoverImageFactory;
import app.cover.DefaultCoverViewModel;

import java.util.ArrayList;
import java.util.List;

public final class CoversViewModel implements CoversStateHolder {

   public final Covers covers;

   public final CoversResult result;

   public final CoverImageFactory imageTransport;

   public CoversViewModel(Covers covers, CoversResult result, CoverImageFactory imageTransport) {
      Intrinsics.checkNotNullParameter(covers, "covers");
      Intrinsics.checkNotNullParameter(result, "result");
      Intrinsics.checkNotNullParameter(imageTransport, "imageTransport");
      this.covers = covers;
      this.result = result;
      this.imageTransport = imageTransport;
   }

   // copy of the given view model with another result
   public static CoversViewModel withResult(CoversViewModel viewModel, CoversResult result) {
      Covers covers = viewModel.covers;
      CoverImageFactory imageTransport = viewModel.imageTransport;
      // These checks repeat the constructor's, so a null result throws before any copy is made.
      Intrinsics.checkNotNullParameter(covers, "covers");
      Intrinsics.checkNotNullParameter(result, "result");
      Intrinsics.checkNotNullParameter(imageTransport, "imageTransport");
      return new CoversViewModel(covers, result, imageTransport);
   }

   @Override
   public void render(CoversStateRenderer renderer) {
      // Loading is matched by equality with the singleton, and every Loading is equal by type.
      if (!Intrinsics.areEqual(this.result, CoversResult.Loading.INSTANCE)) {
         renderer.onState(this, this.result);
      }
   }

   @Override
   public void observe(CoversSink sink) {
      // A new adapter is made on each call, so each observe adds its own subscription; with
      // DefaultCovers the sink receives the current images at once.
      CoversListener adapter = new CoversUpdateAdapter(sink, this.imageTransport);
      this.covers.subscribe(adapter);
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof CoversViewModel)) {
         return false;
      }
      CoversViewModel other = (CoversViewModel) obj;
      if (!Intrinsics.areEqual(this.covers, other.covers)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.result, other.result)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.imageTransport, other.imageTransport)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      return (this.covers.hashCode() * 31 + this.result.hashCode()) * 31 + this.imageTransport.hashCode();
   }

   @Override
   public String toString() {
      return "DefaultCoversViewModel(covers=" + this.covers + ", result=" + this.result + ", imageTransport=" + this.imageTransport + ')';
   }

   public static final class CoversUpdateAdapter implements CoversListener {
      public final CoversSink listener;

      public final CoverImageFactory imageTransport;

      public CoversUpdateAdapter(CoversSink listener, CoverImageFactory imageTransport) {
         Intrinsics.checkNotNullParameter(imageTransport, "imageTransport");
         this.listener = listener;
         this.imageTransport = imageTransport;
      }

      @Override
      public void onCoversLoaded(List<? extends Cover> covers) {
         // Capacity matches the number of covers; one view model is built per cover in list order,
         // and all of them share this image factory.
         ArrayList newImages = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(covers, 10));

         for (Cover cover : covers) {
            newImages.add(new DefaultCoverViewModel(cover, this.imageTransport));
         }

         // The whole new list is handed over in a single call, even when it is empty.
         this.listener.onImages(newImages);
      }
   }
}
