package app.quarato.in.v2.events;

import java.util.List;

import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.models.direction.GoogleDirectionResponse;
import app.quarato.in.v2.models.timeslots.RouteInfoDTO;
import app.quarato.in.v2.models.timeslots.SlotsWithDirectionResult;
import de.greenrobot.event.EventBus;

public class GetSlotsEvent {

    public static class Success {
        public final List<SlotsWithDirectionResult> slotsWithDirectionResultList;
        public final String cta;
        public final String bannerUrl;
        public final String inactiveCTA;
        public final String subCta;
        public final RouteInfoDTO routeInfoDTO;

        public Success(List<SlotsWithDirectionResult> slotsWithDirectionResultList, String cta, String bannerUrl,
                       String inactiveCTA, String subCta, RouteInfoDTO routeInfoDTO) {
            this.slotsWithDirectionResultList = slotsWithDirectionResultList;
            this.cta = cta;
            this.bannerUrl = bannerUrl;
            this.inactiveCTA = inactiveCTA;
            this.subCta = subCta;
            this.routeInfoDTO = routeInfoDTO;
        }

        public static void post(Success success) {
            EventBus.getDefault().postSticky(success);
        }
    }

    public static class Failure {
        public final ErrorData errorData;

        public Failure(ErrorData errorData) {
            this.errorData = errorData;
        }

        public static void post(Failure failure) {
            EventBus.getDefault().post(failure);
        }
    }

    public static class Error {
        public final Throwable throwable;

        public Error(Throwable throwable) {
            this.throwable = throwable;
        }

        public static void post(Error error) {
            EventBus.getDefault().post(error);
        }
    }

    public static class DirectionData {
        public final GoogleDirectionResponse sourceData;
        public final GoogleDirectionResponse destinationData;
        public final String routeId;
        public final String fromId;
        public final String toId;

        public DirectionData(GoogleDirectionResponse sourceData, GoogleDirectionResponse destinationData,
                             String routeId, String fromId, String toId) {
            this.sourceData = sourceData;
            this.destinationData = destinationData;
            this.routeId = routeId;
            this.fromId = fromId;
            this.toId = toId;
        }
    }
}
